package com.belbevo.hpsc.database;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// ── Map<String,Boolean> ──────────────────────────────────────────────────
final class Converters$2 extends TypeToken<HashMap<String, Boolean>> {
}
