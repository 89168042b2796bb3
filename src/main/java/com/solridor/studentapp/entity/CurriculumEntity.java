/*
 * Holds a course summary parsed from a JSON object: an Integer ID, a title, a short description, a
 * banner string and an Integer cost. Each field is copied from the JSON key of the same name, and
 * nothing here parses or formats the values further.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/*
 * This Entity Class is Created for getting Curriculum Course Information
 *
 * */
public class CurriculumEntity extends BaseEntity {

    private Integer courseID;
    private String courseTitle;
    private String courseSmallDescription;
    private String courseBanner;
    /**
     * Cost is held as a whole-number Integer, so a fractional amount cannot be represented in this
     * field.
     */
    private Integer courseCost;

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseSmallDescription() {
        return courseSmallDescription;
    }

    public void setCourseSmallDescription(String courseSmallDescription) {
        this.courseSmallDescription = courseSmallDescription;
    }

    public String getCourseBanner() {
        return courseBanner;
    }

    public void setCourseBanner(String courseBanner) {
        this.courseBanner = courseBanner;
    }

    public Integer getCourseCost() {
        return courseCost;
    }

    public void setCourseCost(Integer courseCost) {
        this.courseCost = courseCost;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early and leaves previously loaded values unchanged.
        if (JsonUtility.isJsonElementNull(element))
            return;

        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
        // as an array.
        JsonObject object = element.getAsJsonObject();
        courseID = JsonUtility.getInt(object, "courseID");
        courseTitle = JsonUtility.getString(object, "courseTitle");
        courseSmallDescription = JsonUtility.getString(object, "courseSmallDescription");
        courseCost = JsonUtility.getInt(object, "courseCost");
        courseBanner = JsonUtility.getString(object, "courseBanner");

    }

}
