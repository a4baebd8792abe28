/*
 * Turns the list-valued and Typeface fields of the stored rows into one text column and back,
 * writing and reading JSON with Gson. Each writer and reader pair must agree on the element type,
 * since the reader rebuilds objects from the JSON keys the writer produced; a TypeToken keeps the
 * generic element type that erasure would otherwise lose. Each call makes its own Gson, so
 * conversions share no state. The static methods need no instance, while the instance methods need
 * one built through the implicit public no-argument constructor.
 */
package com.belbevo.hpsc.database;

import android.arch.persistence.room.TypeConverter;
import android.graphics.Typeface;

import com.belbevo.hpsc.domains.ImageGalleryGridDomain;
import com.belbevo.hpsc.domains.ImprestAccountModel;
import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.hpsc.domains.tables.CircularModel;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.domains.tables.FeeInfoDomain;
import com.belbevo.hpsc.domains.tables.Homework;
import com.belbevo.hpsc.domains.tables.MessageData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Converters {

    @TypeConverter
    public static String stringListToJson(ArrayList<String> list) {
        // Gson writes a null list as the text null rather than SQL NULL, and reading that text
        // back through Gson gives null again; the list ["a", "b"] is stored as ["a","b"].
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> jsonToStringList(String json) {
        Type t = new TypeToken<ArrayList<String>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public String typefaceToJson(Typeface typeface) {
        // Only the style is kept: a font's native handle means nothing once read back.
        return typeface == null ? null : new Gson().toJson(typeface.getStyle());
    }

    @TypeConverter
    public String feeDataListToJson(ArrayList<FeeInfoDomain.FeeDataInfo> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public String imprestListToJson(List<ImprestAccountModel.ImprestAccountData> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<FeeInfoDomain.FeeDataInfo> jsonToFeeDataList(String json) {
        // A SQL NULL column arrives as null and is returned as null without calling Gson.
        if (json == null) return null;
        // Without the element type captured here, Gson would build generic maps instead of
        // FeeDataInfo objects.
        Type t = new TypeToken<ArrayList<FeeInfoDomain.FeeDataInfo>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public String admissionArrayToJson(ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> jsonToAdmissionArray(String json) {
        if (json == null) return null;
        Type t = new TypeToken<ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public String imageGalleryToJson(ArrayList<ImageGalleryGridDomain> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<ImageGalleryGridDomain> jsonToImageGallery(String json) {
        if (json == null) return null;
        // The token asks for a List, for which Gson builds an ArrayList, so the result still fits
        // the declared ArrayList return type.
        Type t = new TypeToken<List<ImageGalleryGridDomain>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public String homeworkAttachmentsToJson(ArrayList<Homework.AttachmentArray> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<Homework.AttachmentArray> jsonToHomeworkAttachments(String json) {
        if (json == null) return null;
        Type t = new TypeToken<List<Homework.AttachmentArray>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public String circularAttachmentsToJson(ArrayList<CircularModel.Circular.AttachmentArray> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<CircularModel.Circular.AttachmentArray> jsonToCircularAttachments(String json) {
        if (json == null) return null;
        Type t = new TypeToken<List<CircularModel.Circular.AttachmentArray>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public String messageListToJson(ArrayList<MessageData> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<MessageData> jsonToMessageList(String json) {
        Type t = new TypeToken<ArrayList<MessageData>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public List<ImprestAccountModel.ImprestAccountData> jsonToImprestList(String json) {
        // Pairs with imprestListToJson, which takes the same List type; Gson builds an ArrayList
        // here, which the List return type accepts.
        Type t = new TypeToken<ArrayList<ImprestAccountModel.ImprestAccountData>>() { }.getType();
        return new Gson().fromJson(json, t);
    }

    @TypeConverter
    public Typeface jsonToTypeface(String json) {
        // Reads back the style number written by typefaceToJson: stored text 1, Typeface.BOLD,
        // gives Typeface.defaultFromStyle(1), the default family in bold, whatever font family was
        // saved.
        return json == null ? null : Typeface.defaultFromStyle(new Gson().fromJson(json, Integer.class));
    }

    static final class StringMapToken extends TypeToken<HashMap<String, String>> {
    }

    static final class BooleanMapToken extends TypeToken<HashMap<String, Boolean>> {
    }

    static class DashboardItemListToken extends TypeToken<List<DashboardItem>> {
    }
}
