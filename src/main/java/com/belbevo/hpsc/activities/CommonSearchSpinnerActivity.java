/*
 * A multi-choice list whose ticks are never read back from the ListView. After each presenter
 * callback, showTicks sets every row's checked state from its entry's isSelected(). items holds
 * every entry and shownItems the filtered subset the adapter displays. Entries may be TeacherList,
 * ClassesData, StaffInfoBean.StaffInfoBeanData or StudentDataResponse.StudentData.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.StaffInfoBean;
import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.domains.tables.TeacherList;
import com.belbevo.hpsc.presenter.CommonSearchPresenter;
import com.belbevo.hpsc.utils.Listeners;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Picks entries from a list handed in (the "DATA" extra, else studentDataList): filter by name,
 * tick one, several or all, and hand the ids back as "SelectedId" (result 111 for teachers, 222
 * otherwise). "TYPE" tells CommonSearchPresenter what the entries are.
 */
public class CommonSearchSpinnerActivity extends BaseActivity implements Listeners.CommonListener {
    /**
     * Static and shared. It is the source used when no "DATA" extra is given, so a caller must
     * fill it before starting this screen, and it keeps its contents after the screen closes.
     */
    public static ArrayList<StudentDataResponse.StudentData> studentDataList = new ArrayList<>();

    private String type;
    /**
     * Every entry, built once by getItemList. Select all works on this full list, not on the
     * filtered one.
     */
    private ArrayList<Object> items;
    /**
     * The entries currently shown. The adapter is backed by this list, so a clicked position
     * indexes it.
     */
    private final ArrayList<Object> shownItems = new ArrayList<>();
    private CommonSearchPresenter presenter;
    private ArrayAdapter<Object> adapter;
    private ListView listView;
    private CheckBox selectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_spinner);
        ButterKnife.bind(this);
        setupToolbar();
        type = getIntent().getStringExtra("TYPE");
        selectAll = findViewById(R.id.cb_selectAll);
        listView = findViewById(R.id.lv_items);
        presenter = new CommonSearchPresenter(this, type, findViewById(R.id.et_search));
        // Everything shows until applyFilter below sends a filtered list through
        // "For_Spinner_Data".
        shownItems.addAll(getItemList());
        adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_multiple_choice, shownItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The row text is replaced by nameOf, so entries need no useful toString().
                view.setText(nameOf(getItem(position)));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looked up in shownItems, because the clicked position belongs to the filtered
                // list.
                presenter.toggleSelection(type, shownItems.get(position));
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setAllSelected(type, selectAll.isChecked(), items);
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teacher picks return result code 111 and all other types 222. The ids come from
                // the presenter for the current type.
                setResult("COMMUNICATION_TEACHER".equals(type) ? 111 : 222,
                        new Intent().putExtra("SelectedId", presenter.getSelectedIds(type)));
                finish();
            }
        });
        presenter.applyFilter();
        showTicks();
    }

    /** The entries to pick from; the presenter asks for them once. */
    public ArrayList<Object> getItemList() {
        // Built on the first call only. Later calls return the same list, and changes made to
        // studentDataList afterwards are not seen.
        if (items == null) {
            items = new ArrayList<>();
            // The "DATA" extra takes precedence over studentDataList whenever it is present.
            if (getIntent().hasExtra("DATA"))
                items.addAll(getIntent().getParcelableArrayListExtra("DATA"));
            else
                items.addAll(studentDataList);
        }
        return items;
    }

    @Override
    public void onValue(Object value) {
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        // "For_CheckBox_State" shows or hides the select-all box, "For_Spinner_Data" replaces the
        // shown entries, and "After_select_deselect_all_data" only refreshes the ticks. Any other
        // key is ignored.
        if ("For_CheckBox_State".equals(key)) {
            selectAll.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        } else if ("For_Spinner_Data".equals(key)) {
            shownItems.clear();
            shownItems.addAll((ArrayList<?>) value);
            showTicks();
        } else if ("After_select_deselect_all_data".equals(key)) {
            showTicks();
        }
    }

    private void showTicks() {
        // Notify first, so the list has its new size before ticks are set by position.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < shownItems.size(); i++)
            listView.setItemChecked(i, isSelected(shownItems.get(i)));
    }

    private static String nameOf(Object item) {
        if (item instanceof TeacherList)
            return ((TeacherList) item).getName();
        if (item instanceof ClassesData)
            return ((ClassesData) item).getName();
        if (item instanceof StaffInfoBean.StaffInfoBeanData)
            return ((StaffInfoBean.StaffInfoBeanData) item).getName();
        // Anything not matched above is cast to StudentData, so an entry of any other type throws
        // ClassCastException here and in isSelected.
        return ((StudentDataResponse.StudentData) item).getName();
    }

    private static boolean isSelected(Object item) {
        if (item instanceof TeacherList)
            return ((TeacherList) item).isSelected();
        if (item instanceof ClassesData)
            return ((ClassesData) item).isSelected();
        if (item instanceof StaffInfoBean.StaffInfoBeanData)
            return ((StaffInfoBean.StaffInfoBeanData) item).isSelected();
        return ((StudentDataResponse.StudentData) item).isSelected();
    }
}
