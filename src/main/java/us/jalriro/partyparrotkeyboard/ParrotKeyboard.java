/*
 * Runs as an input method that shows a sideways-scrolling, two-row grid of animated parrots in
 * place of keys. A tap copies the chosen GIF resource into a private images directory, wraps it in
 * a FileProvider content URI and commits it to the editor through the commit-content API. Each
 * time input starts, the editor is checked for image/gif support, and either the grid or an error
 * panel fades in. Tapping the error panel opens the system input method picker so the user can
 * switch keyboards.
 */
package us.jalriro.partyparrotkeyboard;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Build;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

public class ParrotKeyboard extends InputMethodService {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.root_error)
    View rootError;
    ParrotAdapter adapter;

    File imageDir;

    @Override
    public void onCreate() {
        super.onCreate();

        // The directory must exist before the click handler set up in onCreateInputView copies
        // files into it. mkdirs leaves an existing directory as it is.
        imageDir = new File(getFilesDir(), "images");
        //noinspection ResultOfMethodCallIgnored
        imageDir.mkdirs();
    }

    @Override
    public View onCreateInputView() {
        View keyboard = LayoutInflater.from(this).inflate(R.layout.keyboard, null);
        // Binding fills list and rootError, which onStartInputView later fades, so it has to run
        // before those fields are used.
        ButterKnife.bind(this, keyboard);

        this.adapter = new ParrotAdapter(new ParrotAdapter.OnParrotClickListener() {
            @Override
            public void onParrotClicked(ParrotItem item) {
                // The copy is made again on each tap and overwrites any earlier file of the same
                // name.
                File file = ResourceFileCopier.copyRawResourceToFile(
                        ParrotKeyboard.this, item.resId, imageDir, item.title + ".gif");
                commitImage(item.title, "image/gif", file);
            }
        });
        list.setAdapter(adapter);

        GridLayoutManager lm = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        list.setLayoutManager(lm);

        adapter.setParrots(ParrotCatalog.getParrots());

        return keyboard;
    }

    @OnClick(R.id.root_error)
    void onErrorClicked() {
        InputMethodManager ims = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (ims != null) {
            ims.showInputMethodPicker();
        }
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        // Returning false keeps the keyboard as a panel below the editor, even in landscape,
        // instead of taking over the screen.
        return false;
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        // This runs on every input start, so moving between a GIF-capable editor and a plain one
        // swaps the panels each time.
        if (InputContentUtil.supportsMimeType(this, editorInfo, "image/gif",
                getCurrentInputConnection(), getCurrentInputBinding())) {

            // The faded view is made invisible only after its fade ends, so it no longer takes
            // taps.
            rootError.animate().alpha(0.0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    rootError.setVisibility(View.INVISIBLE);
                }
            });

            list.setVisibility(View.VISIBLE);
            list.animate().alpha(1.0f);
        }

        else {
            rootError.setVisibility(View.VISIBLE);
            rootError.animate().alpha(1.0f);

            list.animate().alpha(0.0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    list.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void commitImage(String titleForTheReceiver, String acceptableMimeTypeOfItem,
                             File file) {
        EditorInfo editorInfo = getCurrentInputEditorInfo();

        // Rechecked at tap time against the current editor, not the one seen when input started.
        if (!InputContentUtil.isEditorPackageValid(this, editorInfo, getCurrentInputBinding())) {
            return;
        }

        // getUriForFile throws when the authority or the images directory is not covered by the
        // app's FileProvider configuration.
        Uri contentUri = FileProvider.getUriForFile(this,
                "us.jalriro.partyparrotkeyboard.inputcontent", file);
        int flags = 0;
        // From API 25 the read grant travels to commitContent through this flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            flags |= InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
        }
        else {
            // Older platforms need an explicit read grant for the target editor.
            try {
                grantUriPermission(
                        editorInfo.packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            catch (Exception e) {
                Log.e("ParrotKeyboard", "grantUriPermission failed packageName=" + editorInfo.packageName
                        + " contentUri=" + contentUri, e);
            }
        }

        // The title becomes the clip label the editor sees, and the single MIME type tells it what
        // the URI holds.
        InputContentInfoCompat inputContentInfo = new InputContentInfoCompat(
                contentUri,
                new ClipDescription(titleForTheReceiver, new String[]{acceptableMimeTypeOfItem}),
                null);
        InputConnectionCompat.commitContent(getCurrentInputConnection(), getCurrentInputEditorInfo(),
                inputContentInfo, flags, null);
    }
}
