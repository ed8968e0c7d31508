package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A menu (a menu builder): its items in order, the presenters that show it and the callback that
 * hears item selections and mode changes. Item changes may be suspended while the menu is being
 * prepared; the change is then recorded and counted once updates resume.
 */
public class FragmentResult implements Menu {
    /** Categories kept in the high half of an item's order, lowest first. */
    private static final int[] CATEGORY_TO_ORDER = {1, 4, 5, 3, 2, 0};
    public static final int FLAG_PERFORM_NO_CLOSE = 1;
    public static final int FLAG_KEEP_OPEN_ON_SUBMENU_OPENED = 4;

    public final Context context;
    public MenuBuilderCallback callback;
    /** Items added from now on are shown as actions if room allows. */
    public boolean defaultShowAsAction;
    /** Set when an item's visibility changed, so the visible items must be worked out again. */
    public boolean visible;
    public final ArrayList<Item> items = new ArrayList<>();
    public final ArrayList<WeakReference<SessionCallbacks3>> presenters = new ArrayList<>();
    /** True while updates are suspended. */
    public boolean preventDispatchingItemsChanged;
    public boolean itemsChangedWhileDispatchPrevented;
    public boolean structureChangedWhileDispatchPrevented;
    public boolean isClosing;
    public boolean qwertyMode;
    public boolean shortcutsVisible;
    public CharSequence headerTitle;
    public Drawable headerIcon;
    public View headerView;

    public FragmentResult(Context context) {
        this.context = context;
    }

    /** Adds a presenter, which shows this menu in its own views. */
    public final void addMenuPresenter(SessionCallbacks3 presenter, Context menuContext) {
        presenters.add(new WeakReference<>(presenter));
        presenter.onSessionAttached(menuContext, this);
    }

    public final void removeMenuPresenter(SessionCallbacks3 presenter) {
        for (int i = presenters.size() - 1; i >= 0; i--) {
            SessionCallbacks3 item = presenters.get(i).get();
            if (item == null || item == presenter) {
                presenters.remove(i);
            }
        }
    }

    /** Holds back item change notices until resumeUpdates. */
    public final void suspendUpdates() {
        if (!preventDispatchingItemsChanged) {
            preventDispatchingItemsChanged = true;
            itemsChangedWhileDispatchPrevented = false;
            structureChangedWhileDispatchPrevented = false;
        }
    }

    /** Ends a suspension; a change made meanwhile is processed now. */
    public final void resumeUpdates() {
        preventDispatchingItemsChanged = false;
        if (itemsChangedWhileDispatchPrevented) {
            itemsChangedWhileDispatchPrevented = false;
            notifyVisibility(structureChangedWhileDispatchPrevented);
        }
    }

    /**
     * The items changed; structureChanged when items were added, removed or shown or hidden.
     * While updates are suspended the change is only recorded.
     */
    public final void notifyVisibility(boolean structureChanged) {
        if (!preventDispatchingItemsChanged) {
            if (structureChanged) {
                visible = true;
            }
            // Each presenter refreshes its views from the items.
            for (WeakReference<SessionCallbacks3> ref : new ArrayList<>(presenters)) {
                SessionCallbacks3 presenter = ref.get();
                if (presenter == null) {
                    presenters.remove(ref);
                } else {
                    presenter.onSessionReset();
                }
            }
        } else {
            itemsChangedWhileDispatchPrevented = true;
            if (structureChanged) {
                structureChangedWhileDispatchPrevented = true;
            }
        }
    }

    /** The items currently visible, in order. */
    public final ArrayList<Item> getVisibleItems() {
        ArrayList<Item> result = new ArrayList<>();
        for (Item item : items) {
            if (item.isVisible()) {
                result.add(item);
            }
        }
        visible = false;
        return result;
    }

    /**
     * Runs the item as if picked: its click listener, the callback, its intent or its action
     * provider. The menu closes unless flags ask otherwise or a sub menu opens. Returns whether
     * the item was handled.
     */
    public final boolean performItemAction(MenuItem menuItem, SessionCallbacks3 presenter, int flags) {
        Item item = (Item) menuItem;
        if (item == null || !item.isEnabled()) {
            return false;
        }
        boolean invoked = item.invoke();
        ActionProvider provider = item.actionProvider;
        boolean providerHasSubMenu = provider != null && provider.hasSubMenu();
        if (item.hasSubMenu() || providerHasSubMenu) {
            if ((flags & FLAG_KEEP_OPEN_ON_SUBMENU_OPENED) == 0) {
                close(false);
            }
            if (!item.hasSubMenu()) {
                item.subMenu = new Sub(context, this, item);
                item.subMenu.headerTitle = item.getTitle();
            }
            if (providerHasSubMenu) {
                provider.onPrepareSubMenu((SubMenu) item.subMenu);
            }
            invoked |= dispatchSubMenuSelected(item.subMenu, presenter);
            if (!invoked) {
                close(true);
            }
        } else if ((flags & FLAG_PERFORM_NO_CLOSE) == 0) {
            close(true);
        }
        return invoked;
    }

    /** Offers the sub menu to the preferred presenter first, then to the others. */
    private boolean dispatchSubMenuSelected(FragmentResult subMenu, SessionCallbacks3 preferredPresenter) {
        if (presenters.isEmpty()) {
            return false;
        }
        if (preferredPresenter != null && preferredPresenter.onRequestReceived(subMenu)) {
            return true;
        }
        for (WeakReference<SessionCallbacks3> ref : new ArrayList<>(presenters)) {
            SessionCallbacks3 presenter = ref.get();
            if (presenter == null) {
                presenters.remove(ref);
            } else if (presenter != preferredPresenter && presenter.onRequestReceived(subMenu)) {
                return true;
            }
        }
        return false;
    }

    /** Closes the menu: every presenter is told, allMenusAreClosing when no sub menu stays. */
    public final void close(boolean allMenusAreClosing) {
        if (isClosing) {
            return;
        }
        isClosing = true;
        for (WeakReference<SessionCallbacks3> ref : new ArrayList<>(presenters)) {
            SessionCallbacks3 presenter = ref.get();
            if (presenter == null) {
                presenters.remove(ref);
            } else {
                presenter.onSessionStateChanged(this, allMenusAreClosing);
            }
        }
        isClosing = false;
    }

    /** Passes a selection to the callback; a sub menu asks its parent's callback. */
    public boolean dispatchMenuItemSelected(FragmentResult menu, MenuItem item) {
        return callback != null && callback.onMenuItemSelected(menu, item);
    }

    public FragmentResult getRootMenu() {
        return this;
    }

    private Item addInternal(int group, int id, int categoryOrder, CharSequence title) {
        int ordering = getOrdering(categoryOrder);
        Item item = new Item(this, group, id, categoryOrder, ordering, title);
        if (defaultShowAsAction) {
            item.showAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;
        }
        int insertAt = items.size();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).ordering <= ordering) {
                insertAt = i + 1;
                break;
            }
            insertAt = i;
        }
        items.add(insertAt, item);
        notifyVisibility(true);
        return item;
    }

    private static int getOrdering(int categoryOrder) {
        int index = (categoryOrder & CATEGORY_MASK) >> CATEGORY_SHIFT;
        if (index < 0 || index >= CATEGORY_TO_ORDER.length) {
            throw new IllegalArgumentException("order does not contain a valid category.");
        }
        return (CATEGORY_TO_ORDER[index] << CATEGORY_SHIFT) | (categoryOrder & USER_MASK);
    }

    @Override
    public MenuItem add(CharSequence title) {
        return addInternal(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return addInternal(0, 0, 0, context.getResources().getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return addInternal(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return addInternal(groupId, itemId, order, context.getResources().getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return addSubMenu(0, 0, 0, title);
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return addSubMenu(0, 0, 0, context.getResources().getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        Item item = addInternal(groupId, itemId, order, title);
        Sub subMenu = new Sub(context, this, item);
        item.subMenu = subMenu;
        subMenu.headerTitle = title;
        return subMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return addSubMenu(groupId, itemId, order, context.getResources().getString(titleRes));
    }

    /** Adds an item for each activity that handles intent, as the platform menu does. */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
                                Intent intent, int flags, MenuItem[] outSpecificItems) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> lri = pm.queryIntentActivityOptions(caller, specifics, intent, 0);
        int count = lri != null ? lri.size() : 0;
        if ((flags & FLAG_APPEND_TO_GROUP) == 0) {
            removeGroup(groupId);
        }
        for (int i = 0; i < count; i++) {
            ResolveInfo ri = lri.get(i);
            Intent rintent = new Intent(ri.specificIndex < 0 ? intent : specifics[ri.specificIndex]);
            rintent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
            MenuItem item = add(groupId, itemId, order, ri.loadLabel(pm)).setIcon(ri.loadIcon(pm)).setIntent(rintent);
            if (outSpecificItems != null && ri.specificIndex >= 0) {
                outSpecificItems[ri.specificIndex] = item;
            }
        }
        return count;
    }

    @Override
    public void removeItem(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == id) {
                items.remove(i);
                notifyVisibility(true);
                return;
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        boolean removed = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getGroupId() == groupId) {
                items.remove(i);
                removed = true;
            }
        }
        if (removed) {
            notifyVisibility(true);
        }
    }

    @Override
    public void clear() {
        items.clear();
        notifyVisibility(true);
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (Item item : items) {
            if (item.getGroupId() == group) {
                item.exclusive = exclusive;
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        boolean changed = false;
        for (Item item : items) {
            if (item.getGroupId() == group && item.isVisible() != visible) {
                item.flags = visible ? item.flags | Item.VISIBLE : item.flags & ~Item.VISIBLE;
                changed = true;
            }
        }
        if (changed) {
            notifyVisibility(true);
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (Item item : items) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        for (Item item : items) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        for (Item item : items) {
            if (item.getItemId() == id) {
                return item;
            }
            if (item.hasSubMenu()) {
                MenuItem found = item.subMenu.findItem(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public void close() {
        close(true);
    }

    /** The item whose shortcut is the key of event, or null. */
    public final Item findItemWithShortcutForKey(int keyCode, KeyEvent event) {
        char shortcut = (char) event.getUnicodeChar(event.getMetaState());
        for (Item item : items) {
            char itemShortcut = qwertyMode ? item.getAlphabeticShortcut() : item.getNumericShortcut();
            if (itemShortcut != 0 && (Character.toLowerCase(itemShortcut) == Character.toLowerCase(shortcut)
                    || (!qwertyMode && itemShortcut == '\b' && keyCode == KeyEvent.KEYCODE_DEL))) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        Item item = findItemWithShortcutForKey(keyCode, event);
        boolean handled = false;
        if (item != null) {
            handled = performItemAction(item, null, flags);
        }
        if ((flags & FLAG_ALWAYS_PERFORM_CLOSE) != 0) {
            close(true);
        }
        return handled;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return findItemWithShortcutForKey(keyCode, event) != null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return performItemAction(findItem(id), null, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        qwertyMode = isQwerty;
        notifyVisibility(false);
    }

    /**
     * A sub menu: a menu shown for one item of its parent. Selections go to the parent's callback.
     */
    public static final class Sub extends FragmentResult implements SubMenu {
        public final FragmentResult parentMenu;
        public final Item item;

        public Sub(Context context, FragmentResult parentMenu, Item item) {
            super(context);
            this.parentMenu = parentMenu;
            this.item = item;
        }

        @Override
        public boolean dispatchMenuItemSelected(FragmentResult menu, MenuItem item) {
            return super.dispatchMenuItemSelected(menu, item) || parentMenu.dispatchMenuItemSelected(menu, item);
        }

        @Override
        public FragmentResult getRootMenu() {
            return parentMenu.getRootMenu();
        }

        @Override
        public SubMenu setHeaderTitle(int titleRes) {
            headerTitle = context.getResources().getText(titleRes);
            return this;
        }

        @Override
        public SubMenu setHeaderTitle(CharSequence title) {
            headerTitle = title;
            return this;
        }

        @Override
        public SubMenu setHeaderIcon(int iconRes) {
            headerIcon = context.getDrawable(iconRes);
            return this;
        }

        @Override
        public SubMenu setHeaderIcon(Drawable icon) {
            headerIcon = icon;
            return this;
        }

        @Override
        public SubMenu setHeaderView(View view) {
            headerView = view;
            return this;
        }

        @Override
        public void clearHeader() {
            headerTitle = null;
            headerIcon = null;
            headerView = null;
        }

        @Override
        public SubMenu setIcon(int iconRes) {
            item.setIcon(iconRes);
            return this;
        }

        @Override
        public SubMenu setIcon(Drawable icon) {
            item.setIcon(icon);
            return this;
        }

        @Override
        public MenuItem getItem() {
            return item;
        }
    }

    /**
     * One item of the menu. flags holds checkable, checked, enabled, visible and exclusive-check.
     */
    public static final class Item implements MenuItem {
        public static final int CHECKABLE = 0x1;
        public static final int CHECKED = 0x2;
        public static final int EXCLUSIVE = 0x4;
        public static final int ENABLED = 0x10;
        public static final int VISIBLE = 0x20;

        public final FragmentResult menu;
        public final int group;
        public final int id;
        public final int categoryOrder;
        public final int ordering;
        public CharSequence title;
        public CharSequence titleCondensed;
        public Intent intent;
        public char shortcutNumericChar;
        public char shortcutAlphabeticChar;
        public Drawable icon;
        public int iconResId;
        public Runnable itemCallback;
        public MenuItem.OnMenuItemClickListener clickListener;
        public MenuItem.OnActionExpandListener expandListener;
        public int flags = ENABLED | VISIBLE;
        public boolean exclusive;
        public int showAsAction;
        public View actionView;
        public ActionProvider actionProvider;
        public boolean isActionViewExpanded;
        public FragmentResult subMenu;
        public ContextMenu.ContextMenuInfo menuInfo;

        public Item(FragmentResult menu, int group, int id, int categoryOrder, int ordering, CharSequence title) {
            this.menu = menu;
            this.group = group;
            this.id = id;
            this.categoryOrder = categoryOrder;
            this.ordering = ordering;
            this.title = title;
        }

        /** Runs the item: its click listener, the menu's callback, its intent, its provider. */
        public final boolean invoke() {
            if (clickListener != null && clickListener.onMenuItemClick(this)) {
                return true;
            }
            if (menu.dispatchMenuItemSelected(menu, this)) {
                return true;
            }
            if (itemCallback != null) {
                itemCallback.run();
                return true;
            }
            if (intent != null) {
                try {
                    menu.context.startActivity(intent);
                    return true;
                } catch (android.content.ActivityNotFoundException e) {
                    Logger3.error("Can't find activity to handle intent; ignoring", e);
                }
            }
            return actionProvider != null && actionProvider.onPerformDefaultAction();
        }

        @Override
        public int getItemId() {
            return id;
        }

        @Override
        public int getGroupId() {
            return group;
        }

        @Override
        public int getOrder() {
            return categoryOrder;
        }

        @Override
        public MenuItem setTitle(CharSequence title) {
            this.title = title;
            menu.notifyVisibility(false);
            if (subMenu != null) {
                subMenu.headerTitle = title;
            }
            return this;
        }

        @Override
        public MenuItem setTitle(int title) {
            return setTitle(menu.context.getString(title));
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public MenuItem setTitleCondensed(CharSequence title) {
            titleCondensed = title;
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public CharSequence getTitleCondensed() {
            return titleCondensed != null ? titleCondensed : title;
        }

        @Override
        public MenuItem setIcon(Drawable icon) {
            iconResId = 0;
            this.icon = icon;
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public MenuItem setIcon(int iconRes) {
            icon = null;
            iconResId = iconRes;
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public Drawable getIcon() {
            if (icon == null && iconResId != 0) {
                icon = menu.context.getDrawable(iconResId);
                iconResId = 0;
            }
            return icon;
        }

        @Override
        public MenuItem setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        @Override
        public MenuItem setShortcut(char numericChar, char alphaChar) {
            shortcutNumericChar = numericChar;
            shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public MenuItem setNumericShortcut(char numericChar) {
            shortcutNumericChar = numericChar;
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public char getNumericShortcut() {
            return shortcutNumericChar;
        }

        @Override
        public MenuItem setAlphabeticShortcut(char alphaChar) {
            shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public char getAlphabeticShortcut() {
            return shortcutAlphabeticChar;
        }

        @Override
        public MenuItem setCheckable(boolean checkable) {
            int old = flags;
            flags = (flags & ~CHECKABLE) | (checkable ? CHECKABLE : 0);
            if (old != flags) {
                menu.notifyVisibility(false);
            }
            return this;
        }

        @Override
        public boolean isCheckable() {
            return (flags & CHECKABLE) == CHECKABLE;
        }

        /** Checking an item of an exclusive group unchecks the others of the group. */
        @Override
        public MenuItem setChecked(boolean checked) {
            if (exclusive) {
                for (Item item : menu.items) {
                    if (item.group == group && item.exclusive && item.isCheckable()) {
                        item.setCheckedInt(item == this && checked);
                    }
                }
            } else {
                setCheckedInt(checked);
            }
            return this;
        }

        private void setCheckedInt(boolean checked) {
            int old = flags;
            flags = (flags & ~CHECKED) | (checked ? CHECKED : 0);
            if (old != flags) {
                menu.notifyVisibility(false);
            }
        }

        @Override
        public boolean isChecked() {
            return (flags & CHECKED) == CHECKED;
        }

        @Override
        public MenuItem setVisible(boolean visible) {
            int old = flags;
            flags = (flags & ~VISIBLE) | (visible ? VISIBLE : 0);
            if (old != flags) {
                menu.visible = true;
                menu.notifyVisibility(true);
            }
            return this;
        }

        @Override
        public boolean isVisible() {
            if (actionProvider != null && actionProvider.overridesItemVisibility()) {
                return (flags & VISIBLE) == VISIBLE && actionProvider.isVisible();
            }
            return (flags & VISIBLE) == VISIBLE;
        }

        @Override
        public MenuItem setEnabled(boolean enabled) {
            flags = enabled ? flags | ENABLED : flags & ~ENABLED;
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public boolean isEnabled() {
            return (flags & ENABLED) != 0;
        }

        @Override
        public boolean hasSubMenu() {
            return subMenu != null;
        }

        @Override
        public SubMenu getSubMenu() {
            return (SubMenu) subMenu;
        }

        @Override
        public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
            clickListener = listener;
            return this;
        }

        @Override
        public ContextMenu.ContextMenuInfo getMenuInfo() {
            return menuInfo;
        }

        @Override
        public void setShowAsAction(int actionEnum) {
            showAsAction = actionEnum;
            menu.notifyVisibility(false);
        }

        @Override
        public MenuItem setShowAsActionFlags(int actionEnum) {
            setShowAsAction(actionEnum);
            return this;
        }

        @Override
        public MenuItem setActionView(View view) {
            actionView = view;
            actionProvider = null;
            if (view != null && view.getId() == View.NO_ID && id > 0) {
                view.setId(id);
            }
            menu.notifyVisibility(false);
            return this;
        }

        @Override
        public MenuItem setActionView(int resId) {
            View view = android.view.LayoutInflater.from(menu.context).inflate(resId, null, false);
            return setActionView(view);
        }

        @Override
        public View getActionView() {
            if (actionView != null) {
                return actionView;
            }
            if (actionProvider != null) {
                actionView = actionProvider.onCreateActionView(this);
                return actionView;
            }
            return null;
        }

        @Override
        public MenuItem setActionProvider(ActionProvider actionProvider) {
            this.actionProvider = actionProvider;
            actionView = null;
            menu.notifyVisibility(true);
            return this;
        }

        @Override
        public ActionProvider getActionProvider() {
            return actionProvider;
        }

        @Override
        public boolean expandActionView() {
            if ((showAsAction & SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) == 0 || getActionView() == null) {
                return false;
            }
            if (expandListener == null || expandListener.onMenuItemActionExpand(this)) {
                isActionViewExpanded = true;
                return true;
            }
            return false;
        }

        @Override
        public boolean collapseActionView() {
            if ((showAsAction & SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) == 0) {
                return false;
            }
            if (actionView == null) {
                return true;
            }
            if (expandListener == null || expandListener.onMenuItemActionCollapse(this)) {
                isActionViewExpanded = false;
                return true;
            }
            return false;
        }

        @Override
        public boolean isActionViewExpanded() {
            return isActionViewExpanded;
        }

        @Override
        public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
            expandListener = listener;
            return this;
        }

        @Override
        public String toString() {
            return title != null ? title.toString() : null;
        }
    }
}
