/*
 * An empty app-level ad config that BaseAdLoader accepts but never reads.
 */
package unnamed;

public class AdConfig {
}
