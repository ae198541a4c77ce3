/*
 * Decides whether the editor the keyboard is bound to can receive rich content of a given MIME
 * type. supportsMimeType first needs an editor and a connection. It then asks isEditorPackageValid
 * whether the package name the editor reports belongs to the bound client. Only after that does it
 * match the requested type against the types the editor declared. ParrotKeyboard uses the MIME
 * check to choose which panel to show, and runs the package check again just before it commits an
 * image.
 */
package us.jalriro.partyparrotkeyboard;

import android.app.AppOpsManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;

public class InputContentUtil {

    public static boolean isEditorPackageValid(
            @NonNull Context context,
            @Nullable EditorInfo editorInfo,
            @Nullable InputBinding inputBinding) {
        if (editorInfo == null) {
            return false;
        }
        final String editorPackage = editorInfo.packageName;
        if (editorPackage == null) {
            return false;
        }
        // From API 23 the reported package name is accepted as it is, so the uid checks below only
        // run on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        if (inputBinding == null) {
            Log.e("ContentValues", "inputBinding should not be null here. "
                    + "You are likely to be hitting b.android.com/225029");
            return false;
        }
        final int packageUid = inputBinding.getUid();
        // checkPackage throws when the package is not owned by the uid, so any exception is
        // treated as a mismatch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final AppOpsManager appOpsManager =
                    (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                appOpsManager.checkPackage(packageUid, editorPackage);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        // Before KitKat, the code lists every package under the uid and looks for an exact match.
        final PackageManager packageManager = context.getPackageManager();
        final String possiblePackages[] = packageManager.getPackagesForUid(packageUid);
        for (final String possiblePackage : possiblePackages) {
            if (editorPackage.equals(possiblePackage)) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportsMimeType(Context context, @Nullable EditorInfo editorInfo, String mimeType, @Nullable InputConnection ic, @Nullable InputBinding binding) {
        if (editorInfo == null || ic == null) {
            return false;
        }

        if (!InputContentUtil.isEditorPackageValid(context, editorInfo, binding)) {
            return false;
        }

        final String[] mimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo);
        for (String p : mimeTypes) {
            if (ClipDescription.compareMimeTypes(mimeType, p)) {
                return true;
            }
        }
        return false;
    }
}
