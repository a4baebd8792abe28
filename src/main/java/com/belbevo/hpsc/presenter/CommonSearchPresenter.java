/*
 * Drives a searchable multi-select list shown by CommonSearchSpinnerActivity: it takes the
 * activity's item list, filters it by name as the user types, and keeps selection flags on the
 * items themselves. The type string, either a screen's simple class name or a fixed tag such as
 * COMMUNICATION_TEACHER, decides which item class every element is cast to, so all items must be
 * of the class that type implies. Typing flows through a PublishSubject, is debounced in
 * applyFilter, and results go back to the activity through onValueWithKey under fixed keys;
 * getSelectedIds then joins the ids of the flagged items.
 */
package com.belbevo.hpsc.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belbevo.hpsc.activities.CommonSearchSpinnerActivity;
import com.belbevo.hpsc.activities.UploadImageGalleryActivity;
import com.belbevo.hpsc.domains.StaffInfoBean;
import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.domains.tables.TeacherList;
import com.belbevo.hpsc.fragments.RemarkCreateFragment;
import com.belbevo.hpsc.fragments.SavedSmsFragment;
import com.belbevo.hpsc.utils.Listeners;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CommonSearchPresenter {

    /**
     * The list kind used by the filter; getSelectedIds, toggleSelection and setAllSelected take
     * their own kind argument instead.
     */
    private String type;
    private Context context;
    private EditText searchField;
    /**
     * filteredItems is one list that is cleared and refilled on every filter pass and handed to
     * the listener each time, so a holder of it sees its contents change on the next pass.
     */
    private ArrayList<Object> filteredItems, allItems;
    private final Listeners.CommonListener listener;


    /**
     * The context must be both a Listeners.CommonListener and a CommonSearchSpinnerActivity, since
     * loadItems casts it to the latter. Filtering does not start until applyFilter is called.
     */
    public CommonSearchPresenter(Context context, String type, EditText searchField) {
        this.context = context;
        this.type = type;
        this.searchField = searchField;
        listener = (Listeners.CommonListener) context;
        loadItems();
    }

    /**
     * The subject is hot: it emits only text changed after the watcher is added, and text typed
     * before a subscriber attaches is not replayed.
     */
    private Observable<String> observeTextChanges(EditText textView) {
        final PublishSubject<String> subject = PublishSubject.create();
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subject.onNext(s.toString());
                // Sent on every keystroke without debounce: true when the field has become empty,
                // so the screen can update its check box state at once.
                listener.onValueWithKey(s.toString().length() == 0, "For_CheckBox_State");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        return subject;
    }

    private void loadItems() {
        filteredItems = new ArrayList<>();
        allItems = new ArrayList<>();
        // allItems holds whatever list the activity returns at construction; items the activity
        // adds later reach the filter only if they land in that same list object.
        allItems = ((CommonSearchSpinnerActivity) context).getItemList();
    }

    /**
     * Walks allItems and collects the id of each selected item into a comma-separated string in
     * list order. Example: selected items with ids 12 and 15 give "12,15"; none selected gives "".
     * The RemarkCreateFragment, UploadImageGalleryActivity and LOGTAG_STUDENT kinds use the
     * admission id, while COMMUNICATION_STUDENT uses the student's id. An unknown kind selects
     * nothing.
     */
    public String getSelectedIds(String currentFragment) {
        String selectedId = "";
        for (Object item : allItems) {
            String id = "";
            boolean isSelected = false;
            if (currentFragment.equalsIgnoreCase(RemarkCreateFragment.class.getSimpleName())) {
                StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                id = studentData.getAdmissionId();
                isSelected = studentData.isSelected();

            } else if (currentFragment.equalsIgnoreCase("COMMUNICATION_TEACHER")) {
                TeacherList teacherList = (TeacherList) item;
                id = String.valueOf(teacherList.getId());
                isSelected = teacherList.isSelected();
            } else if (currentFragment.equalsIgnoreCase("COMMUNICATION_STUDENT")) {
                StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                id = String.valueOf(studentData.getId());
                isSelected = studentData.isSelected();
            } else if (currentFragment.equalsIgnoreCase(UploadImageGalleryActivity.class.getSimpleName())) {
                StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                id = String.valueOf(studentData.getAdmissionId());
                isSelected = studentData.isSelected();
            } else if (currentFragment.equalsIgnoreCase(SavedSmsFragment.class.getSimpleName())) {
                StaffInfoBean.StaffInfoBeanData staffData = (StaffInfoBean.StaffInfoBeanData) item;
                id = String.valueOf(staffData.getStaffId());
                isSelected = staffData.isSelected();
            } else if (currentFragment.equalsIgnoreCase("LOGTAG_CLASS_SECTIONS")) {
                ClassesData classesData = (ClassesData) item;
                id = String.valueOf(classesData.getId());
                isSelected = classesData.isSelected();
            } else if (currentFragment.equalsIgnoreCase("LOGTAG_STUDENT")) {
                StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                id = String.valueOf(studentData.getAdmissionId());
                isSelected = studentData.isSelected();
            }

            // The first id is stored bare and later ones get a comma prefix, so there is no
            // leading or trailing separator.
            if (isSelected) {
                if (selectedId.length() > 0) {
                    selectedId += "," + id;
                } else {
                    selectedId = id;
                }
            }
        }
        System.out.println("::: Selected ID: " + selectedId);
        return selectedId;
    }

    /**
     * Each call adds another watcher and subscription to the search field, so it is meant to be
     * called once per presenter.
     */
    public void applyFilter() {
        // Only the text left after one second without changes is filtered, so typing "ra" quickly
        // emits "ra" once. Results are observed on the main thread, where the list is rebuilt and
        // the listener called.
        observeTextChanges(searchField)
                .debounce(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String key) {
                        // Filtering runs only while the activity is alive.
                        if (!((CommonSearchSpinnerActivity) context).isDestroyed()) {
                            filteredItems.clear();
                            // A non-empty key keeps items whose name starts with it, ignoring
                            // case; an empty key restores the full list. Example: key "an" keeps
                            // "Anita" and "andrew" but not "Joan". Items with a null name are
                            // never kept.
                            if (key.length() > 0) {
                                // keep the items whose name starts with the typed text
                                String name = "";
                                for (Object item : allItems) {
                                    if (type.equalsIgnoreCase(RemarkCreateFragment.class.getSimpleName())) {
                                        name = ((StudentDataResponse.StudentData) item).getName();
                                    } else if (type.equalsIgnoreCase("COMMUNICATION_TEACHER")) {
                                        name = ((TeacherList) item).getName();
                                    } else if (type.equalsIgnoreCase("COMMUNICATION_STUDENT")) {
                                        name = ((StudentDataResponse.StudentData) item).getName();
                                    } else if (type.equalsIgnoreCase(UploadImageGalleryActivity.class.getSimpleName())) {
                                        name = ((StudentDataResponse.StudentData) item).getName();
                                    } else if (type.equalsIgnoreCase(SavedSmsFragment.class.getSimpleName())) {
                                        name = ((StaffInfoBean.StaffInfoBeanData) item).getName();
                                    } else if (type.equalsIgnoreCase("LOGTAG_CLASS_SECTIONS")) {
                                        name = ((ClassesData) item).getName();
                                    } else if (type.equalsIgnoreCase("LOGTAG_STUDENT")) {
                                        name = ((StudentDataResponse.StudentData) item).getName();
                                    }
                                    if (name != null && name.toLowerCase().startsWith(key.toLowerCase())) {
                                        filteredItems.add(item);
                                    }
                                }

                            } else {
                                filteredItems.addAll(allItems);
                            }

                        }
                        listener.onValueWithKey(filteredItems, "For_Spinner_Data");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Flips the selection flag of one item in place, cast by kind; an unknown kind leaves it
     * unchanged. Because the flag lives on the item object, the change shows in both allItems and
     * filteredItems when both hold that object.
     */
    public void toggleSelection(String currentFragment, Object item) {

        if (currentFragment.equalsIgnoreCase(RemarkCreateFragment.class.getSimpleName())) {
            StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
            boolean selected = studentData.isSelected();
            studentData.setSelected(!selected);
        } else if (currentFragment.equalsIgnoreCase("COMMUNICATION_TEACHER")) {
            TeacherList teacherList = (TeacherList) item;
            boolean selected = teacherList.isSelected();
            teacherList.setSelected(!selected);
        } else if (currentFragment.equalsIgnoreCase("COMMUNICATION_STUDENT")) {
            StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
            boolean selected = studentData.isSelected();
            studentData.setSelected(!selected);
        } else if (currentFragment.equalsIgnoreCase(UploadImageGalleryActivity.class.getSimpleName())) {
            StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
            boolean selected = studentData.isSelected();
            studentData.setSelected(!selected);
        } else if (currentFragment.equalsIgnoreCase(SavedSmsFragment.class.getSimpleName())) {
            StaffInfoBean.StaffInfoBeanData staffData = (StaffInfoBean.StaffInfoBeanData) item;
            boolean selected = staffData.isSelected();
            staffData.setSelected(!selected);
        } else if (currentFragment.equalsIgnoreCase("LOGTAG_CLASS_SECTIONS")) {
            ClassesData classData = (ClassesData) item;
            boolean selected = classData.isSelected();
            classData.setSelected(!selected);
        } else if (currentFragment.equalsIgnoreCase("LOGTAG_STUDENT")) {
            StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
            boolean selected = studentData.isSelected();
            studentData.setSelected(!selected);
        }
    }

    /**
     * Sets every item in allItemList, which may be the filtered or the full list, to selectAll,
     * then notifies the listener with a null value under After_select_deselect_all_data. A null or
     * empty list changes nothing and sends no notice.
     */
    public void setAllSelected(String currentFragment, boolean selectAll, ArrayList<Object> allItemList) {
        if (allItemList != null && allItemList.size() > 0) {
            for (int i = 0; i < allItemList.size(); i++) {
                Object item = allItemList.get(i);

                if (currentFragment.equalsIgnoreCase(RemarkCreateFragment.class.getSimpleName())) {
                    StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                    studentData.setSelected(selectAll);
                } else if (currentFragment.equalsIgnoreCase("COMMUNICATION_TEACHER")) {
                    TeacherList teacherList = (TeacherList) item;
                    teacherList.setSelected(selectAll);
                } else if (currentFragment.equalsIgnoreCase("COMMUNICATION_STUDENT")) {
                    StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                    studentData.setSelected(selectAll);
                } else if (currentFragment.equalsIgnoreCase(UploadImageGalleryActivity.class.getSimpleName())) {
                    StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                    studentData.setSelected(selectAll);
                } else if (currentFragment.equalsIgnoreCase(SavedSmsFragment.class.getSimpleName())) {
                    StaffInfoBean.StaffInfoBeanData staffData = (StaffInfoBean.StaffInfoBeanData) item;
                    staffData.setSelected(selectAll);
                } else if (currentFragment.equalsIgnoreCase("LOGTAG_CLASS_SECTIONS")) {
                    ClassesData classData = (ClassesData) item;
                    classData.setSelected(selectAll);
                } else if (currentFragment.equalsIgnoreCase("LOGTAG_STUDENT")) {
                    StudentDataResponse.StudentData studentData = (StudentDataResponse.StudentData) item;
                    studentData.setSelected(selectAll);
                }
            }
            listener.onValueWithKey(null, "After_select_deselect_all_data");
        }
    }


}
