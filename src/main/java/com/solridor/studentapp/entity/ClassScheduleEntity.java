/*
 * Describes one scheduled class roster entry, filled from JSON by loadJson and passed between
 * Android components as a Parcelable. loadJson fills ten fields, while locationId and dayName are
 * set only through setters yet still travel in the parcel. The two nullable boxed fields, the size
 * limit and the app-schedule flag, are encoded with marker bytes so that null survives the round
 * trip. writeToParcel and the Parcel constructor must handle the same twelve values in the same
 * order.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ClassScheduleEntity extends BaseEntity implements Parcelable {

    private String classRosterID;
    private String classRosterName;
    private String timeStart;
    private String timeEnd;
    private String rankSystemName;
    private String classType;
    /**
     * Boxed so that a missing limit can be null; the parcel stores it behind a presence byte.
     */
    private Long classSizeLimit;
    private String classRosterDescription;
    /**
     * Keeps three states (null, true, false), so the parcel uses a three-valued byte rather than a
     * plain flag.
     */
    private Boolean allowAppSchedule;
    private String instructor;
    private String locationId;
    private String dayName;

    public ClassScheduleEntity() {
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getClassRosterID() {
        return classRosterID;
    }

    public void setClassRosterID(String classRosterID) {
        this.classRosterID = classRosterID;
    }

    public String getClassRosterName() {
        return classRosterName;
    }

    public void setClassRosterName(String classRosterName) {
        this.classRosterName = classRosterName;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getRankSystemName() {
        return rankSystemName;
    }

    public void setRankSystemName(String rankSystemName) {
        this.rankSystemName = rankSystemName;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public Long getClassSizeLimit() {
        return classSizeLimit;
    }

    public void setClassSizeLimit(Long classSizeLimit) {
        this.classSizeLimit = classSizeLimit;
    }

    public String getClassRosterDescription() {
        return classRosterDescription;
    }

    public void setClassRosterDescription(String classRosterDescription) {
        this.classRosterDescription = classRosterDescription;
    }

    public Boolean getAllowAppSchedule() {
        return allowAppSchedule;
    }

    public void setAllowAppSchedule(Boolean allowAppSchedule) {
        this.allowAppSchedule = allowAppSchedule;
    }

    public String getInstructor() {
        return instructor;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early, leaving all fields as they were.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        classRosterID = JsonUtility.getString(object,"classRosterID");
        classRosterName = JsonUtility.getString(object,"classRosterName");
        timeStart = JsonUtility.getString(object,"timeStart");
        timeEnd = JsonUtility.getString(object,"timeEnd");
        rankSystemName = JsonUtility.getString(object,"rankSystemName");
        classType = JsonUtility.getString(object,"classType");
        classSizeLimit = JsonUtility.getLong(object,"classSizeLimit");
        classRosterDescription = JsonUtility.getString(object,"classRosterDescription");
        // Read into a boxed Boolean, which keeps the three-state form that writeToParcel encodes.
        allowAppSchedule = JsonUtility.getBoolean(object,"allowAppSchedule");
        instructor = JsonUtility.getString(object,"instructor");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classRosterID);
        dest.writeString(this.classRosterName);
        dest.writeString(this.timeStart);
        dest.writeString(this.timeEnd);
        dest.writeString(this.rankSystemName);
        dest.writeString(this.classType);
        // Presence byte first: null writes only 0, while a value writes 1 followed by the long, so
        // a limit of 30 becomes byte 1 and then 30.
        if (this.classSizeLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.classSizeLimit);
        }
        dest.writeString(this.classRosterDescription);
        // Encodes null as 0, true as 1 and false as 2, so a single byte keeps all three states.
        dest.writeByte((byte) (allowAppSchedule == null ? 0 : allowAppSchedule ? 1 : 2));
        dest.writeString(this.instructor);
        dest.writeString(this.locationId);
        dest.writeString(this.dayName);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; each marker byte decides
     * whether, or how, the next value is read.
     */
    protected ClassScheduleEntity(Parcel in) {
        this.classRosterID = in.readString();
        this.classRosterName = in.readString();
        this.timeStart = in.readString();
        this.timeEnd = in.readString();
        this.rankSystemName = in.readString();
        this.classType = in.readString();
        // The long is read only when the marker is nonzero, matching the writer, which omits it
        // for null; reading it every time would shift every later field.
        if (in.readByte() == 0) {
            this.classSizeLimit = null;
        } else {
            this.classSizeLimit = in.readLong();
        }
        this.classRosterDescription = in.readString();
        byte tmpAllowAppSchedule = in.readByte();
        // Decodes the marker: 0 gives null, 1 gives true, and any other byte, such as the 2
        // written for false, gives false.
        this.allowAppSchedule = tmpAllowAppSchedule == 0 ? null : tmpAllowAppSchedule == 1;
        this.instructor = in.readString();
        // locationId and dayName come last, matching their position at the end of writeToParcel.
        this.locationId = in.readString();
        this.dayName = in.readString();
    }

    public static final Parcelable.Creator<ClassScheduleEntity> CREATOR = new Parcelable.Creator<ClassScheduleEntity>() {
        @Override
        public ClassScheduleEntity createFromParcel(Parcel source) {
            return new ClassScheduleEntity(source);
        }

        @Override
        public ClassScheduleEntity[] newArray(int size) {
            return new ClassScheduleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
