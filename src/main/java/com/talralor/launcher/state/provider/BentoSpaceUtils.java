/*
 * Converts launcher space folders into storable schema records and rebuilds folders from those
 * records. buildBentoSpace turns each app and widget of a folder into a SpacesItemInfo: shared
 * layout fields come from getItemInfoBuilder, plus a shortcut or widget payload. It also gives the
 * folder a fresh id. buildSpaceFolders reverses this, keeping the stored id. Custom shortcut icons
 * go through CustomIconHandler, which saves them on export and reloads them on import on the io
 * scheduler, without being awaited.
 */
package com.talralor.launcher.state.provider;

import android.content.ComponentName;
import android.content.Intent;

import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.schemas.spaces.BentoSpace;
import com.talralor.schemas.spaces.SpacesItemInfo;
import com.talralor.schemas.spaces.SpacesShortcutIconResource;
import com.talralor.schemas.spaces.SpacesShortcutInfo;
import com.talralor.schemas.spaces.SpacesWidgetInfo;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import rx.LogErrorSingleSubscriber;

public class BentoSpaceUtils {

    private BentoSpaceUtils() {
    }

    /**
     * Builds one record from a folder, apps first and then widgets, so the item list keeps that
     * order; as a side effect the folder's own id is replaced by the freshly generated one.
     */
    public static BentoSpace buildBentoSpace(SpaceFolder spaceFolder,
                                             CustomIconHandler iconSaver) {
        List<SpacesItemInfo> spacesItemInfos = new ArrayList<>();

        List<ItemInfo> appArray = spaceFolder.getAppsList();
        for (int i = 0; i < appArray.size(); i++) {
            ShortcutInfo itemInfo;
            // Apps are turned into shortcuts with makeShortcut; any other entry in the apps list
            // must already be a ShortcutInfo, or the cast throws ClassCastException.
            if (appArray.get(i) instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) appArray.get(i);

                itemInfo = appInfo.makeShortcut();
            } else {
                itemInfo = (ShortcutInfo) appArray.get(i);
            }

            spacesItemInfos.add(buildItemInfoForShortcut(itemInfo, iconSaver));
        }

        List<ItemInfo> widgetArray = spaceFolder.getWidgetList();
        for (int i = 0; i < widgetArray.size(); i++) {
            // Every entry in the widget list must be a LauncherAppWidgetInfo, or this cast throws.
            LauncherAppWidgetInfo itemInfo = (LauncherAppWidgetInfo) widgetArray.get(i);

            spacesItemInfos.add(buildItemInfoForWidget(itemInfo));
        }

        // The id is set on the folder before the record is built, so the folder and the record
        // hold the same value.
        String id = generateBentoSpaceId(spaceFolder.getTitle().toString());
        spaceFolder.setId(id);
        return BentoSpace.newBuilder()
                .setId(id)
                .setTitle(spaceFolder.getTitle().toString())
                .setItems(spacesItemInfos)
                .build();
    }

    /**
     * Combines the title with the current time in milliseconds, e.g. title Work at time 1234 gives
     * BentoSpace-Work-1234, so each export of the same folder yields a new id.
     */
    private static String generateBentoSpaceId(String spaceTitle) {
        return "BentoSpace-" + spaceTitle + "-" + System.currentTimeMillis();
    }

    /**
     * Subscribing starts the icon save but does not wait for it: for custom icons the write runs
     * on the io scheduler while this method goes on to build the record, and its outcome reaches
     * only the given subscriber.
     */
    private static SpacesItemInfo buildItemInfoForShortcut(ShortcutInfo itemInfo,
                                                           CustomIconHandler iconSaver) {
        // When saving an item to avro, we need to store its entire bitmap representation if it's
        // a custom icon.
        iconSaver.saveIconToFileIfNeeded(itemInfo)
                .subscribe(LogErrorSingleSubscriber.<Object>get());

        // An icon resource is copied only when present; otherwise the record's icon resource stays
        // null.
        SpacesShortcutIconResource iconResource = null;
        if (itemInfo.iconResource != null) {
            iconResource = SpacesShortcutIconResource.newBuilder()
                    .setPackageName(itemInfo.iconResource.packageName)
                    .setResource(itemInfo.iconResource.resourceName)
                    .build();
        }

        // The intent is stored as a URI string with flags 0, the same flags buildShortcutInfo
        // passes to Intent.parseUri to rebuild it.
        SpacesShortcutInfo shortcutInfo = SpacesShortcutInfo.newBuilder()
                .setIntentUri(itemInfo.getIntent().toUri(0))
                .setCustomIcon(itemInfo.customIcon)
                .setUsingFallbackIcon(itemInfo.usingFallbackIcon)
                .setIconResource(iconResource)
                .build();

        return getItemInfoBuilder(itemInfo)
                .setSpecificItem(shortcutInfo)
                .build();
    }

    /**
     * The provider is stored as separate package and class strings, because the record holds no
     * Android ComponentName.
     */
    private static SpacesItemInfo buildItemInfoForWidget(LauncherAppWidgetInfo itemInfo) {
        AppComponentName componentName = AppComponentName.newBuilder()
                .setPackageName(itemInfo.providerName.getPackageName())
                .setClassName(itemInfo.providerName.getClassName())
                .build();

        SpacesWidgetInfo widgetInfo = SpacesWidgetInfo.newBuilder()
                .setAppWidgetId(itemInfo.appWidgetId)
                .setProviderName(componentName)
                .build();

        return getItemInfoBuilder(itemInfo)
                .setSpecificItem(widgetInfo)
                .build();
    }

    /**
     * Holds the layout fields common to shortcuts and widgets, which populateItemInfo reads back;
     * a null title stays null, and any other CharSequence is flattened to a plain String.
     */
    private static SpacesItemInfo.Builder getItemInfoBuilder(ItemInfo itemInfo) {
        String title = null;
        if (itemInfo.title != null) {
            title = itemInfo.title.toString();
        }
        return SpacesItemInfo.newBuilder()
                .setContainer(itemInfo.container)
                .setScreenId(itemInfo.screenId)
                .setCellX(itemInfo.cellX)
                .setCellY(itemInfo.cellY)
                .setSpanX(itemInfo.spanX)
                .setSpanY(itemInfo.spanY)
                .setTitle(title);
    }

    /**
     * Builds one folder per record, in input order, and within each folder the apps and widgets
     * keep their item order; the stored id is reused, not regenerated.
     */
    public static List<SpaceFolder> buildSpaceFolders(List<BentoSpace> bentoSpaces,
                                                      CustomIconHandler iconHandler) {
        List<SpaceFolder> spaceFolders = new ArrayList<>(bentoSpaces.size());

        for (BentoSpace bentoSpace : bentoSpaces) {
            SpaceFolder spaceFolder = SpaceFolder.newBlankFolder(bentoSpace.getTitle());

            ArrayList<ItemInfo> shortcuts = new ArrayList<>();
            ArrayList<ItemInfo> widgets = new ArrayList<>();

            List<SpacesItemInfo> spacesItemInfos = bentoSpace.getItems();
            for (SpacesItemInfo spacesItemInfo : spacesItemInfos) {
                // Items whose payload is neither a shortcut nor a widget are skipped without
                // error.
                if (spacesItemInfo.getSpecificItem() instanceof SpacesShortcutInfo) {
                    shortcuts.add(buildShortcutInfo(spacesItemInfo, iconHandler));
                } else if (spacesItemInfo.getSpecificItem() instanceof SpacesWidgetInfo) {
                    widgets.add(buildLauncherAppWidgetInfo(spacesItemInfo));
                }

            }
            spaceFolder.setAppsList(shortcuts);
            spaceFolder.setWidgetList(widgets);

            String id = bentoSpace.getId();
            spaceFolder.setId(id);

            spaceFolders.add(spaceFolder);
        }

        return spaceFolders;
    }

    private static ShortcutInfo buildShortcutInfo(SpacesItemInfo spacesItemInfo,
                                                  CustomIconHandler iconSaver) {
        SpacesShortcutInfo spacesShortcutInfo =
                (SpacesShortcutInfo) spacesItemInfo.getSpecificItem();

        ShortcutInfo shortcutInfo = new ShortcutInfo();
        populateItemInfo(shortcutInfo, spacesItemInfo);

        shortcutInfo.contentDescription = spacesItemInfo.getContentDescription();

        Intent intent;
        // A stored URI that cannot be parsed is rethrown unchecked, which aborts the whole
        // buildSpaceFolders call rather than skipping the item.
        try {
            intent = Intent.parseUri(spacesShortcutInfo.getIntentUri(), 0);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        shortcutInfo.intent = intent;
        shortcutInfo.customIcon = spacesShortcutInfo.getCustomIcon();
        shortcutInfo.usingFallbackIcon = spacesShortcutInfo.getUsingFallbackIcon();

        if (spacesShortcutInfo.getIconResource() != null) {
            Intent.ShortcutIconResource shortcutIconResource = new Intent.ShortcutIconResource();
            shortcutIconResource.packageName = spacesShortcutInfo.getIconResource().getPackageName();
            shortcutIconResource.resourceName = spacesShortcutInfo.getIconResource().getResource();
            shortcutInfo.iconResource = shortcutIconResource;
        }

        // If the icon is custom, try re-applying it.
        iconSaver.applyCustomIcon(shortcutInfo).subscribe(LogErrorSingleSubscriber.<Object>get());

        // The shortcut is returned before a custom icon has been read back, since applyCustomIcon
        // reads the file on the io scheduler and sets the icon later.
        return shortcutInfo;
    }

    /**
     * Rebuilds a widget from its stored id and provider strings, then fills in the shared layout
     * fields.
     */
    private static LauncherAppWidgetInfo buildLauncherAppWidgetInfo(SpacesItemInfo spacesItemInfo) {
        SpacesWidgetInfo spacesWidgetInfo = (SpacesWidgetInfo) spacesItemInfo.getSpecificItem();

        ComponentName componentName = new ComponentName(
                spacesWidgetInfo.getProviderName().getPackageName(),
                spacesWidgetInfo.getProviderName().getClassName()
        );

        LauncherAppWidgetInfo appWidgetInfo =
                new LauncherAppWidgetInfo(spacesWidgetInfo.getAppWidgetId(), componentName);

        populateItemInfo(appWidgetInfo, spacesItemInfo);
        return appWidgetInfo;
    }


    /**
     * Copies container, screen, cell, span and title from the record onto an existing ItemInfo,
     * undoing getItemInfoBuilder.
     */
    private static void populateItemInfo(ItemInfo itemInfo, SpacesItemInfo spacesItemInfo) {
        itemInfo.container = spacesItemInfo.getContainer();
        itemInfo.title = spacesItemInfo.getTitle();
        itemInfo.screenId = spacesItemInfo.getScreenId();
        itemInfo.cellX = spacesItemInfo.getCellX();
        itemInfo.cellY = spacesItemInfo.getCellY();
        itemInfo.spanX = spacesItemInfo.getSpanX();
        itemInfo.spanY = spacesItemInfo.getSpanY();
    }

    /**
     * Converts between Android's ComponentName and the schema's AppComponentName by copying the
     * package and class names; avroToComponentName undoes it.
     */
    public static AppComponentName componentNameToAvro(ComponentName componentName) {
        return AppComponentName.newBuilder()
                .setClassName(componentName.getClassName())
                .setPackageName(componentName.getPackageName())
                .build();
    }

    public static ComponentName avroToComponentName(AppComponentName appName) {
        return new ComponentName(appName.getPackageName(), appName.getClassName());
    }
}
