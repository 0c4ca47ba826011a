/*
 * Converts launcher space folders to schema records and back, storing them all as one SPACES entry
 * in the shared state store. Each write builds its records with BentoSpaceUtils and the icon
 * handler. The single-space methods read the stored record, copy its list, change the copy, set it
 * back on that same record and write it with update. Lookups match on id, and a missing id is
 * reported through Utils.throwIfNotProd without stopping the write.
 */
package com.talralor.launcher.state;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.state.provider.BentoSpaceUtils;
import com.talralor.launcher.state.provider.CustomIconHandler;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.spaces.BentoSpace;
import com.talralor.schemas.spaces.BentoSpaces;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BentoSpacesStateService {

    private final BentoStateService bentoStateService;
    private final CustomIconHandler iconSaver;

    public BentoSpacesStateService(BentoStateService bentoStateService, CustomIconHandler iconSaver) {
        this.bentoStateService = bentoStateService;
        this.iconSaver = iconSaver;
    }

    /**
     * Replaces the entire stored list with the given folders, in the same order. An empty input
     * stores no spaces at all.
     */
    public void updateSpaces(List<SpaceFolder> spaceFolders) {
        List<BentoSpace> spaces = new ArrayList<>(spaceFolders.size());

        for (final SpaceFolder spaceFolder : spaceFolders) {
            spaces.add(BentoSpaceUtils.buildBentoSpace(spaceFolder, iconSaver));
        }
        BentoSpaces bentoSpaces = BentoSpaces.newBuilder().setSpaces(spaces).build();
        bentoStateService.update(BentoStateDataType.SPACES, bentoSpaces);
    }

    public void addNewSpace(final SpaceFolder spaceFolder) {
        final BentoSpace newBentoSpace = BentoSpaceUtils.buildBentoSpace(spaceFolder, iconSaver);
        BentoSpaces existingSpaces = bentoStateService.getSpecificData(BentoStateDataType.SPACES);
        // The stored list is copied and the copy is edited, so the record's own list is never
        // changed in place. The new space goes at the end.
        List<BentoSpace> spaces = new ArrayList<>(existingSpaces.getSpaces());
        spaces.add(newBentoSpace);
        existingSpaces.setSpaces(spaces);
        bentoStateService.update(BentoStateDataType.SPACES, existingSpaces);
    }

    public void deleteSpace(final SpaceFolder spaceFolder) {
        BentoSpaces existingSpaces = bentoStateService.getSpecificData(BentoStateDataType.SPACES);
        List<BentoSpace> spaces = new ArrayList<>(existingSpaces.getSpaces());
        boolean found = false;
        // Only the first space whose id equals the folder's id is removed. The loop breaks right
        // away, so shifting indexes after remove never matter, and any later duplicates stay.
        for (int i = 0; i < spaces.size(); i++) {
            if (spaces.get(i).getId().equals(spaceFolder.getId())) {
                found = true;
                spaces.remove(i);
                break;
            }
        }

        // When no id matched, the unchanged list is still written back.
        if (!found) Utils.throwIfNotProd(new IllegalStateException("couldn't find bentospace to delete " + spaceFolder));
        existingSpaces.setSpaces(spaces);
        bentoStateService.update(BentoStateDataType.SPACES, existingSpaces);
    }

    /**
     * Use this when updating the name, or adding icons to an existing space, for example
     */
    public void updateSpace(final SpaceFolder spaceFolder) {
        BentoSpaces existingSpaces = bentoStateService.getSpecificData(BentoStateDataType.SPACES);
        List<BentoSpace> spaces = new ArrayList<>(existingSpaces.getSpaces());
        boolean found = false;
        for (int i = 0; i < spaces.size(); i++) {
            if (spaces.get(i).getId().equals(spaceFolder.getId())) {
                found = true;
                // The replacement is rebuilt from the whole folder, so every field takes the
                // folder's current values, not only the name or icons. The space keeps its
                // position in the list.
                spaces.set(i, BentoSpaceUtils.buildBentoSpace(spaceFolder, iconSaver));
                break;
            }
        }

        if (!found) Utils.throwIfNotProd(new IllegalStateException("couldn't find bentospace in list " + spaceFolder));
        existingSpaces.setSpaces(spaces);
        bentoStateService.update(BentoStateDataType.SPACES, existingSpaces);
    }

    public List<SpaceFolder> getSpacesNullable() {
        BentoSpaces bentoSpaces = bentoStateService.getSpecificData(BentoStateDataType.SPACES);
        // A stored but empty record is still passed to buildSpaceFolders, so only a missing record
        // gives null.
        return bentoSpaces != null ? BentoSpaceUtils.buildSpaceFolders(bentoSpaces.getSpaces(), iconSaver) : null;
    }

    public List<SpaceFolder> getSpaces() {
        List<SpaceFolder> spaces = getSpacesNullable();
        // The fallback is one blank folder named New Space. It is returned without being written
        // to the store, so it is only kept if a later write saves it.
        if (spaces == null) {
            Timber.e("Error fetching spaces - creating empty");
            spaces = new ArrayList<>();
            spaces.add(SpaceFolder.newBlankFolder("New Space"));
        }
        return spaces;
    }
}
