/* Stand-in for Anko's internals, which no registry serves: starts an activity with the pairs as extras. */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            if (param.getSecond() instanceof Parcelable) {
                intent.putExtra(param.getFirst(), (Parcelable) param.getSecond());
            } else {
                // A value neither Parcelable nor Serializable fails here with ClassCastException,
                // where Anko throws its AnkoException.
                intent.putExtra(param.getFirst(), (Serializable) param.getSecond());
            }
        }
        context.startActivity(intent);
    }
}
