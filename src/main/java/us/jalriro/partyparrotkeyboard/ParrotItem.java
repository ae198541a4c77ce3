/*
 * Plain holder that pairs a parrot's display title with its GIF resource id.
 */
package us.jalriro.partyparrotkeyboard;

public class ParrotItem {
    public String title;
    public int resId;

    public ParrotItem(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }
}
