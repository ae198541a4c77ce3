/*
 * Builds the fixed set of parrots the keyboard offers, each pairing a display title with a GIF
 * resource, in the order they appear in the grid. A new list of 38 items is built on every call,
 * so a caller can keep or change its copy. The title does more than label the cell. ParrotKeyboard
 * also uses it as the label of the committed clip and as the file name, title plus ".gif", under
 * its images directory.
 */
package us.jalriro.partyparrotkeyboard;

import java.util.ArrayList;

public class ParrotCatalog {

    /**
     * In the keyboard's two-row horizontal grid, consecutive entries fill each column top then
     * bottom, so the first two entries share the first column.
     */
    public static ArrayList<ParrotItem> getParrots() {
        ArrayList<ParrotItem> items = new ArrayList<>();
        // Adding or reordering entries changes the grid directly. Each resource must be a GIF that
        // GifDrawable can decode, or binding that cell logs an error. Two entries with the same
        // title would write to the same file name.
        items.add(new ParrotItem("Parrot", R.drawable.parrot));
        items.add(new ParrotItem("Middle Parrot", R.drawable.middleparrot));
        items.add(new ParrotItem("Right Parrot", R.drawable.rightparrot));
        items.add(new ParrotItem("Aussie Parrot", R.drawable.aussieparrot));
        items.add(new ParrotItem("Goth Parrot", R.drawable.gothparrot));
        items.add(new ParrotItem("Old Timey Parrot", R.drawable.oldtimeyparrot));
        items.add(new ParrotItem("Bored Parrot", R.drawable.boredparrot));
        items.add(new ParrotItem("Shuffle Parrot", R.drawable.shuffleparrot));
        items.add(new ParrotItem("Shuffle Further Parrot", R.drawable.shufflefurtherparrot));
        items.add(new ParrotItem("Conga Parrot", R.drawable.congaparrot));
        items.add(new ParrotItem("Reverse Conga Parrot", R.drawable.reversecongaparrot));
        items.add(new ParrotItem("Party Parrot", R.drawable.partyparrot));
        items.add(new ParrotItem("Sad Parrot", R.drawable.sadparrot));
        items.add(new ParrotItem("Parrot Cop", R.drawable.parrotcop));
        items.add(new ParrotItem("Fast Parrot", R.drawable.fastparrot));
        items.add(new ParrotItem("Slow Parrot", R.drawable.slowparrot));
        items.add(new ParrotItem("Parrot Dad", R.drawable.parrotdad));
        items.add(new ParrotItem("Deal With It Parrot", R.drawable.dealwithitparrot));
        items.add(new ParrotItem("Fiesta Parrot", R.drawable.fiestaparrot));
        items.add(new ParrotItem("🍕 Parrot", R.drawable.pizzaparrot));
        items.add(new ParrotItem("🍔 Parrot", R.drawable.hamburgerparrot));
        items.add(new ParrotItem("Chill Parrot", R.drawable.chillparrot));
        items.add(new ParrotItem("Explody Parrot", R.drawable.explodyparrot));
        items.add(new ParrotItem("Shuffle Party Parrot", R.drawable.shufflepartyparrot));
        items.add(new ParrotItem("Ice Cream Parrot", R.drawable.ice_cream_parrot));
        items.add(new ParrotItem("Sassy Parrot", R.drawable.sassyparrot));
        items.add(new ParrotItem("Confused Parrot", R.drawable.confusedparrot));
        items.add(new ParrotItem("Aussie Conga Line Parrot", R.drawable.aussiecongaparrot));
        items.add(new ParrotItem("Aussie Reverse Conga Parrot", R.drawable.aussiereversecongaparrot));
        items.add(new ParrotItem("Parrot Wave 1", R.drawable.parrotwave1));
        items.add(new ParrotItem("Parrot Wave 2", R.drawable.parrotwave2));
        items.add(new ParrotItem("Parrot Wave 3", R.drawable.parrotwave3));
        items.add(new ParrotItem("Parrot Wave 4", R.drawable.parrotwave4));
        items.add(new ParrotItem("Parrot Wave 5", R.drawable.parrotwave5));
        items.add(new ParrotItem("Parrot Wave 6", R.drawable.parrotwave6));
        items.add(new ParrotItem("Parrot Wave 7", R.drawable.parrotwave7));
        items.add(new ParrotItem("Conga Party Parrot", R.drawable.congapartyparrot));
        items.add(new ParrotItem("Moon Walking Parrot", R.drawable.moonwalkingparrot));

        return items;
    }
}
