/*
 * Supplies the fixed list of built-in modes and puts custom modes together from their two tables.
 * Loading reads CustomMode rows through CustomModeDao, then attaches each mode's color items by
 * querying ModeColorItemDao with the mode's uniId. Deleting removes the mode row and then all of
 * its items. createCustomMode and createColorItem only build objects in memory and leave saving to
 * the caller.
 */
package com.dalrevex.LEDZBShadowbox.d;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class ModeManager {
    /**
     * Never assigned in this code, so it holds Java's default of 0; new custom modes take this
     * value as their runModeType.
     */
    public static int defaultRunMode;
    public static int strobeRunMode = 1;
    public static int jumpRunMode = 3;

    /**
     * Rebuilds the built-in list on each call and returns the first entry whose code matches, or
     * null for a code that is not in the list.
     */
    public static LabeledValue findModeByCode(int code, Context context) {
        ArrayList modes = getBuiltInModes(context);
        Iterator iterator = modes.iterator();
        while (iterator.hasNext()) {
            LabeledValue mode = (LabeledValue)iterator.next();
            if (mode.code == code) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Requires a stored mode with this id, because the result of findById is used directly to
     * fetch the mode's items.
     */
    public static CustomMode loadCustomMode(Context context, String uniId) {
        CustomModeDao customModeDao = new CustomModeDao(context);
        ModeColorItemDao modeColorItemDao = new ModeColorItemDao(context);
        CustomMode customMode = customModeDao.findById(uniId);
        customMode.items = modeColorItemDao.findByMasterId(customMode.uniId);
        return customMode;
    }

    /**
     * Builds an unsaved mode with a fresh UUID, speed 10, the default run mode and four color
     * items numbered 1 to 4, each pointing back at the mode through masterUniId.
     */
    public static CustomMode createCustomMode(String itemName) {
        CustomMode customMode = new CustomMode();
        customMode.uniId = UUID.randomUUID().toString();
        customMode.speed = 10;
        customMode.runModeType = defaultRunMode;
        customMode.itemName = itemName;

        ArrayList list = new ArrayList();
        list.add(createColorItem(-65536, 1, customMode.uniId));
        list.add(createColorItem(-16711936, 2, customMode.uniId));
        list.add(createColorItem(-16776961, 3, customMode.uniId));
        list.add(createColorItem(-1, 4, customMode.uniId));

        customMode.items = list;
        return customMode;
    }

    /**
     * Each call gives the item its own random uniId, so two items with the same color and index
     * still get separate rows.
     */
    public static ModeColorItem createColorItem(int color, int index, String masterUniId) {
        ModeColorItem colorItem = new ModeColorItem();
        colorItem.uniId = UUID.randomUUID().toString();
        colorItem.colorInt = color;
        colorItem.itemNo = index;
        colorItem.masterUniId = masterUniId;

        return colorItem;
    }

    /**
     * Each entry pairs a byte code with a localized string resource. The codes are not in
     * ascending order, so an entry's position in the list does not give its code.
     */
    public static ArrayList getBuiltInModes(Context context) {
        ArrayList list = new ArrayList();
        list.add(new LabeledValue((byte) 60, context.getString(R.string.java_Mode_01)));
        list.add(new LabeledValue((byte) 49, context.getString(R.string.java_Mode_02)));
        list.add(new LabeledValue((byte) 50, context.getString(R.string.java_Mode_03)));
        list.add(new LabeledValue((byte) 51, context.getString(R.string.java_Mode_04)));
        list.add(new LabeledValue((byte) 52, context.getString(R.string.java_Mode_05)));
        list.add(new LabeledValue((byte) 53, context.getString(R.string.java_Mode_06)));
        list.add(new LabeledValue((byte) 54, context.getString(R.string.java_Mode_07)));
        list.add(new LabeledValue((byte) 55, context.getString(R.string.java_Mode_08)));
        list.add(new LabeledValue((byte) 56, context.getString(R.string.java_Mode_09)));
        list.add(new LabeledValue((byte) 57, context.getString(R.string.java_Mode_10)));
        list.add(new LabeledValue((byte) 58, context.getString(R.string.java_Mode_11)));
        list.add(new LabeledValue((byte) 72, context.getString(R.string.java_Mode_12)));
        list.add(new LabeledValue((byte) 61, context.getString(R.string.java_Mode_13)));
        list.add(new LabeledValue((byte) 62, context.getString(R.string.java_Mode_14)));
        list.add(new LabeledValue((byte) 63, context.getString(R.string.java_Mode_15)));
        list.add(new LabeledValue((byte) 64, context.getString(R.string.java_Mode_16)));
        list.add(new LabeledValue((byte) 65, context.getString(R.string.java_Mode_17)));
        list.add(new LabeledValue((byte) 66, context.getString(R.string.java_Mode_18)));
        list.add(new LabeledValue((byte) 67, context.getString(R.string.java_Mode_19)));
        list.add(new LabeledValue((byte) 77, context.getString(R.string.java_Mode_20)));
        return list;
    }

    /**
     * Runs one item query per mode after the mode query, so N modes cost N+1 reads; each mode's
     * items list is set to the query result.
     */
    public static ArrayList loadCustomModes(Context context) {
        CustomModeDao customModeDao = new CustomModeDao(context);
        ModeColorItemDao modeColorItemDao = new ModeColorItemDao(context);
        ArrayList modes = customModeDao.findAll();
        Iterator iterator = modes.iterator();
        while (iterator.hasNext()) {
            CustomMode mode = (CustomMode)iterator.next();
            mode.items = modeColorItemDao.findByMasterId(mode.uniId);
        }
        return modes;
    }

    public static void deleteCustomMode(Context context, String uniId) {
        CustomModeDao customModeDao = new CustomModeDao(context);
        ModeColorItemDao modeColorItemDao = new ModeColorItemDao(context);
        // The mode row goes first, then its items by masterUniID; each DAO call opens and closes
        // its own database handle.
        customModeDao.deleteById(uniId);
        modeColorItemDao.deleteByMasterId(uniId);
    }
}
