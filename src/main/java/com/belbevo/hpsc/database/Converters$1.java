package com.belbevo.hpsc.database;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// ── Map<String,String> ───────────────────────────────────────────────────
final class Converters$1 extends TypeToken<HashMap<String, String>> {
}
