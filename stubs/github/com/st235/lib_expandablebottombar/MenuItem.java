/*
 * An item of the ExpandableBottomBar replacement (see ExpandableBottomBar in this folder).
 */
package github.com.st235.lib_expandablebottombar;

public class MenuItem {
    private final int id;

    MenuItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
