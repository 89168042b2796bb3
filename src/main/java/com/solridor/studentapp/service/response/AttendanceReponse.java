/*
 * Reads one attendance reply into two separate lists, rank progress and attendance records, both
 * taken from the first object of a JSON array. Each loadJson call builds new lists, which replace
 * whatever the setters or an earlier call had stored.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.AttendanceEntity;
import com.solridor.studentapp.entity.RankProgressEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AttendanceReponse extends BaseResponse{

    /**
     * Stays null until loadJson or the setter runs; after loadJson it is non-null even when the
     * key is absent.
     */
    private List<RankProgressEntity> rankProgress;

    private List<AttendanceEntity> attendance;

    public List<RankProgressEntity> getRankProgress() {
        return rankProgress;
    }

    public void setRankProgress(List<RankProgressEntity> rankProgress) {
        this.rankProgress = rankProgress;
    }

    public List<AttendanceEntity> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<AttendanceEntity> attendance) {
        this.attendance = attendance;
    }

    /**
     * For [{"rankProgress":[a,b],"attendance":[]}] this yields two rank entries and no attendance
     * entries; any array element after the first is ignored.
     */
    @Override
    public void loadJson(JsonElement responseElement) {
        rankProgress = new ArrayList<>();
        attendance = new ArrayList<>();
        // Only index 0 of the reply array is used as the root object holding both keys.
        JsonArray array = JsonUtility.parseToJsonArray(responseElement.toString());
        JsonObject root = JsonUtility.getJsonObject(array, 0);
        // The local variable shadows the field, so the loop adds through this.rankProgress.
        JsonArray rankProgress  = JsonUtility.getJsonArray(root,"rankProgress");
        // A missing key leaves the list empty instead of failing.
        if(rankProgress != null){
            for (int i = 0; i<rankProgress.size(); i++){
                RankProgressEntity entity = new RankProgressEntity();
                entity.loadJson(rankProgress.get(i));
                this.rankProgress.add(entity);
            }
        }

        // Same pattern as rank progress: the local array shadows the field, and a missing key
        // leaves the attendance list empty.
        JsonArray attendance = JsonUtility.getJsonArray(root,"attendance");
        if(attendance != null){
            for (int i = 0; i<attendance.size(); i++){
                AttendanceEntity entity = new AttendanceEntity();
                entity.loadJson(attendance.get(i));
                this.attendance.add(entity);
            }
        }
    }
}
