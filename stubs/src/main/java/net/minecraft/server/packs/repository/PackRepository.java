// Stand-in for Minecraft's pack repository: available and selected pack ids.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private final Set<String> available = new LinkedHashSet<>();
    private final Set<String> selected = new LinkedHashSet<>();

    public void addSource(RepositorySource source) {
        sources.add(source);
    }

    public void reload() {
        available.clear();
        for (RepositorySource source : sources) source.loadPacks(pack -> available.add(pack.getId()));
        selected.retainAll(available);
    }

    public Collection<String> getAvailableIds() {
        return available;
    }

    /**
     * This stub returns the live selected set, so callers see later changes, while Minecraft
     * returns an immutable copy.
     */
    public Collection<String> getSelectedIds() {
        return selected;
    }

    public boolean addPack(String id) {
        return available.contains(id) && selected.add(id);
    }

    public boolean removePack(String id) {
        return selected.remove(id);
    }
}
