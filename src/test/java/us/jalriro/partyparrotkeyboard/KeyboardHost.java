package us.jalriro.partyparrotkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.window.WindowContextController;
import android.window.WindowProviderService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

/**
 * Plays Android's part for ParrotKeyboard under Robolectric: creates the service, attaches its
 * window, binds an editor that takes the given content MIME types, starts input and shows the
 * keyboard. The editor records what is committed to it.
 */
class KeyboardHost {
    final ParrotKeyboard keyboard;
    final InputMethod inputMethod;
    final List<InputContentInfoCompat> commits = new ArrayList<>();
    final List<Integer> commitFlags = new ArrayList<>();

    KeyboardHost(String packageName, String... mimeTypes) throws Exception {
        // FileProvider keeps the first test's files dir as its root; each test has a new one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();

        keyboard = Robolectric.buildService(ParrotKeyboard.class).create().get();
        Field controller = WindowProviderService.class.getDeclaredField("mController");
        controller.setAccessible(true);
        ((WindowContextController) controller.get(keyboard)).mAttachedToDisplayArea =
                WindowContextController.AttachStatus.STATUS_ATTACHED;

        inputMethod = (InputMethod) keyboard.onCreateInputMethodInterface();
        inputMethod.attachToken(new Binder());
        startInput(packageName, mimeTypes);
        inputMethod.showSoftInput(0, null);
        idle();
    }

    /** Moves input to a new editor, as when the user focuses another text field. */
    void startInput(String packageName, String... mimeTypes) {
        EditText editText = new EditText(keyboard);
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = editText.onCreateInputConnection(editorInfo);
        editorInfo.packageName = packageName;
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes);
        connection = InputConnectionCompat.createWrapper(connection, editorInfo,
                (info, flags, opts) -> {
                    commits.add(info);
                    commitFlags.add(flags);
                    return true;
                });
        inputMethod.bindInput(new InputBinding(connection, null, Process.myUid(), Process.myPid()));
        inputMethod.startInput(connection, editorInfo);
        idle();
    }

    /** Scrolls the grid to the cell at this position and returns it. */
    ParrotViewHolder cell(int position) {
        keyboard.list.scrollToPosition(position);
        idle();
        return (ParrotViewHolder) keyboard.list.findViewHolderForAdapterPosition(position);
    }

    ParrotItem tap(String title) {
        for (int i = 0; i < keyboard.adapter.items.size(); i++) {
            if (keyboard.adapter.items.get(i).title.equals(title)) {
                cell(i).itemView.performClick();
                idle();
                return keyboard.adapter.items.get(i);
            }
        }
        throw new IllegalArgumentException("No parrot titled " + title);
    }

    void tapError() {
        keyboard.rootError.performClick();
        idle();
    }

    int pickerRequests() {
        ShadowInputMethodPicker picker =
                Shadow.extract(keyboard.getSystemService(Context.INPUT_METHOD_SERVICE));
        return picker.pickerRequests;
    }

    static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** Runs what is posted, layout and the fades included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
