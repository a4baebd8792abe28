/*
 * Relays achievement work from an Android screen to AchievementModel and back, and turns the
 * model's lookup lists into spinner labels with default selections. The constructor has the model
 * report to this presenter, which forwards every callback unchanged to the context, and then
 * starts the first fetch. extractNames is the only place the selection fields change: each call
 * with a list of one kind resets the index and id for that kind, and the screen reads them back
 * through the getters afterwards.
 */
package com.belbevo.hpsc.presenter;

import android.content.Context;

import com.belbevo.hpsc.domains.tables.Academic;
import com.belbevo.hpsc.domains.tables.DefaultModel;
import com.belbevo.hpsc.domains.tables.GroupData;
import com.belbevo.hpsc.model.AchievementModel;
import com.belbevo.hpsc.utils.Listeners;

import java.util.ArrayList;
import java.util.List;

public class AchievementPresenter implements Listeners.CommonListener {

    private Context context;
    private Listeners.CommonListener listener;

    private AchievementModel model;
    private String cachedId;

    private int selectedGroupIndex = 0,
            selectedAcademicIndex = 0,
            selectedActivityGroupIndex = 0,
            selectedActivityIndex = 0,
            selectedActivityLevelIndex = 0;

    private int selectedGroupId = 0, selectedAcademicId = 0,
            activityGroupId = 0,
            activityId = 0,
            activityLevelId = 0;


    /**
     * The context must implement Listeners.CommonListener, or the cast throws ClassCastException.
     * The model's listener is set before fetchAchievements so the first result already comes back
     * through onValue or onValueWithKey.
     */
    public AchievementPresenter(Context context) {
        this.context = context;
        listener = (Listeners.CommonListener) context;
        model = new AchievementModel(context);
        model.setListener(this);
        fetchAchievements(context);
    }

    /**
     * The user id is read from the model once and kept as text; later calls return the stored
     * string even if the model's user changes.
     */
    public String getCachedId() {
        if(cachedId==null){
            cachedId = String.valueOf(model.getUser().getUserId());
        }
        return cachedId;
    }

    public void loadByIndex(int index) {
        model.loadByIndex(context, index);
    }


    public void fetchAchievements(Context context) {
        model.fetchAchievements(context);
    }

    public void fetchByName(Context context, String name) {
        model.fetchByName(context, name);
    }

    public void submitAchievement(Context context, String json, String title, String formType) {
        model.submitAchievement(context, json, title, formType);
    }

    /**
     * The context argument is not passed on; all other arguments go to the model in the same
     * order.
     */
    public void saveAchievement(Context context, String key, String title, boolean applicable, String achievementId,
                                String gradeId, String sectionId, String academicYearId, String activity, String level,
                                String description, String location, String conductedBy, String certificateIds,
                                String remarks) {
        model.saveAchievement(key, title, applicable, achievementId, gradeId, sectionId, academicYearId, activity, level,
                description, location, conductedBy, certificateIds, remarks);
    }

    public void deleteAchievements(Context context, String... filePath) {
        model.deleteAchievements(context, filePath);
    }

    @Override
    public void onValue(Object value) {
        listener.onValue(value);
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        listener.onValueWithKey(value, key);
    }

    public int getActivityGroupId() {
        return activityGroupId;
    }

    /**
     * The list kind is chosen from the exact runtime class of the first element, so a subclass of
     * GroupData, Academic or DefaultModel matches none of the branches and yields an empty list. A
     * null or empty list returns an empty list and leaves every selection field unchanged.
     */
    public List<String> extractNames(Object list) {

        List<String> spinnerArray = new ArrayList<>();

        List<?> tempList = (List<?>) list;
        spinnerArray.clear();

        if (tempList != null && tempList.size() > 0) {
            if (tempList.get(0).getClass() == GroupData.class) {
                for (int i = 0; i < tempList.size(); i++) {
                    GroupData groupData = (GroupData) tempList.get(i);
                    spinnerArray.add(groupData.getName());
                }
                selectedGroupIndex = 0; // default to the first group
                selectedGroupId = ((GroupData) tempList.get(0)).getId();

            } else if (tempList.get(0).getClass() == Academic.class) {
                for (int i = 0; i < tempList.size(); i++) {
                    Academic academicData = (Academic) tempList.get(i);
                    spinnerArray.add(academicData.getName());
                    if (academicData.isCurrent()) {
                        selectedAcademicIndex = i;  // default current academic year id
                        selectedAcademicId = academicData.getId();
                    }
                }
            } else if (tempList.get(0).getClass() == DefaultModel.class) {
                for (int i = 0; i < tempList.size(); i++) {
                    DefaultModel defaultData = (DefaultModel) tempList.get(i);
                    spinnerArray.add(defaultData.getName());
                }
                // The type of the first element decides which of the three activity slots is reset
                // to the first entry; any other type fills the labels but changes no selection.
                String type = ((DefaultModel) tempList.get(0)).getType();

                if (type.equalsIgnoreCase("ACTIVITY_GROUP_ARRAY")) {
                    activityGroupId = ((DefaultModel) tempList.get(0)).getId();
                    selectedActivityGroupIndex = 0;
                } else if (type.equalsIgnoreCase("ACTIVITY_ARRAY")) {
                    activityId = ((DefaultModel) tempList.get(0)).getId();
                    selectedActivityIndex = 0;
                } else if (type.equalsIgnoreCase("ACTIVITY_LEVEL_ARRAY")) {
                    activityLevelId = ((DefaultModel) tempList.get(0)).getId();
                    selectedActivityLevelIndex = 0;
                }
            }
        }
        return spinnerArray;
    }

    public void refreshAchievements(Context context) {
        model.refreshAchievements(context);
    }

    public void refreshByName(Context context, String name) {
        model.refreshByName(context, name);
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityLevelId() {
        return activityLevelId;
    }

    public int getSelectedActivityGroupIndex() {
        return selectedActivityGroupIndex;
    }

    public int getSelectedActivityIndex() {
        return selectedActivityIndex;
    }

    public int getSelectedActivityLevelIndex() {
        return selectedActivityLevelIndex;
    }

    public int getSelectedGroupIndex() {
        return selectedGroupIndex;
    }

    public int getSelectedAcademicIndex() {
        return selectedAcademicIndex;
    }

    public int getSelectedGroupId() {
        return selectedGroupId;
    }

    public int getSelectedAcademicId() {
        return selectedAcademicId;
    }
}
