package ad.web;

import java.util.Map;
import java.util.Set;

/**
 * The parsed init answer: the re-init interval in minutes, the resource addresses to download and
 * the placements by id.
 */
public class InitConfig {
    /**
     * Minutes until the next init, as the server sent them.
     */
    public int nextInit;
    public Set<String> resources;
    /**
     * Keyed by placement id; null until set, which is why readers check it.
     */
    public Map<String, Placement> placements;

    public Set<String> getResources() {
        return resources;
    }

    public Map<String, Placement> getPlacements() {
        return placements;
    }
}
