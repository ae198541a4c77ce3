/*
 * Checks that InputContentUtil.supportsMimeType reports image/gif support only when three things
 * hold: the editor has a package name, it declares a matching content MIME type, and there is a
 * connection. Each case builds a fresh EditorInfo through editor(), while every case shares one
 * BaseInputConnection from the test application.
 */
package us.jalriro.partyparrotkeyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputContentUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A BaseInputConnection on a bare View, built with fullEditor false, serves as the non-null
     * connection every case needs.
     */
    private final InputConnection connection = new BaseInputConnection(new View(context), false);

    private static EditorInfo editor(String packageName, String... mimeTypes) {
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.packageName = packageName;
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes);
        return editorInfo;
    }

    private boolean supportsGif(String packageName, String... mimeTypes) {
        // Every call passes null as the last argument.
        return InputContentUtil.supportsMimeType(context, editor(packageName, mimeTypes), "image/gif", connection, null);
    }

    @Test
    public void supportsGifOnlyForAnEditorWithAPackageThatDeclaresAMatchingType() {
        assertTrue(supportsGif("com.example.editor", "image/png", "image/gif"));
        assertTrue(supportsGif("com.example.editor", "image/*"));
        assertFalse(supportsGif("com.example.editor", "image/png"));
        // With no content types declared, image/gif is not supported.
        assertFalse(supportsGif("com.example.editor"));
        // A null package name rejects the editor even when it declares image/gif.
        assertFalse(supportsGif(null, "image/gif"));
        assertFalse(InputContentUtil.supportsMimeType(context, null, "image/gif", connection, null));
        // A null connection gives false even for an editor that fully matches.
        assertFalse(InputContentUtil.supportsMimeType(
                context, editor("com.example.editor", "image/gif"), "image/gif", null, null));
    }
}
