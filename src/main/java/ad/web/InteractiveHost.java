package ad.web;

/**
 * The screen that hosts a placement's interactive page and its yLink bridge.
 */
public interface InteractiveHost {
}
