package com.belbevo.hpsc.database;

import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<DashboardItem> as a runtime Type that erasure would otherwise lose.
 */
class Converters$9 extends TypeToken<List<DashboardItem>> {
}
