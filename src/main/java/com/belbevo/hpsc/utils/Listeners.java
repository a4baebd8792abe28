/*
 * Three plain callback shapes with untyped parameters, so each receiver casts the value, key or
 * item to whatever its caller sends.
 */
package com.belbevo.hpsc.utils;

import android.content.DialogInterface;

/**
 * The callback types the screens, presenters and models hand each other.
 */
public class Listeners {
    /**
     * A result or message (onValue), or a value with the key that tells what it is (onValueWithKey).
     */
    public interface CommonListener {
        void onValue(Object value);

        /**
         * BadgeCounterAsync passes the count as value and its mode as key.
         */
        void onValueWithKey(Object value, Object key);
    }

    public interface DialogListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);
    }

    public interface ItemClickListener {
        void onItemClick(Object key, Object item);

        void onItemLongClick(Object key, Object item);
    }
}
