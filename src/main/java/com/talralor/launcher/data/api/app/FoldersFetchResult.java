/*
 * Carries the result of a folders fetch as three lists, recommended folders, additional folders
 * and favorite apps with screen positions, held in final fields set once by the constructor.
 */
package com.talralor.launcher.data.api.app;

import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.schemas.apps.AppWithScreenPosition;

import java.util.List;

public class FoldersFetchResult {
    private final List<SpaceFolder> recommendedFolders;
    private final List<SpaceFolder> additionalFolders;
    private final List<AppWithScreenPosition> favoriteApps;

    /**
     * Stores the given list references as passed, with no copy or null check, so later changes to
     * those lists show through the getters.
     */
    public FoldersFetchResult(List<SpaceFolder> recommendedFolders,
                              List<SpaceFolder> additionalFolders,
                              List<AppWithScreenPosition> favoriteApps) {
        this.recommendedFolders = recommendedFolders;
        this.additionalFolders = additionalFolders;
        this.favoriteApps = favoriteApps;
    }

    public List<SpaceFolder> getRecommendedFolders() {
        return recommendedFolders;
    }

    public List<SpaceFolder> getAdditionalFolders() {
        return additionalFolders;
    }

    public List<AppWithScreenPosition> getFavoriteApps() {
        return favoriteApps;
    }
}
