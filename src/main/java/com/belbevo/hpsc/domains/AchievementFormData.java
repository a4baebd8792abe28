/*
 * Plain holder with public fields only. Three lists share the DefaultModel shape, so only the
 * field they arrive in tells activity groups, activities and levels apart.
 */
package com.belbevo.hpsc.domains;

import com.belbevo.hpsc.domains.tables.Academic;
import com.belbevo.hpsc.domains.tables.DefaultModel;
import com.belbevo.hpsc.domains.tables.GroupData;

import java.util.List;

/**
 * What the teacher's achievement form picks from: groups, academic years, activity groups,
 * activities (each with its activity_groupid) and levels.
 */
public class AchievementFormData {
    public List<GroupData> group_array;
    public List<Academic> academic_array;
    public List<DefaultModel> activity_group_array;
    public List<DefaultModel> activity_array;
    public List<DefaultModel> activity_level_array;
}
