package unnamed;

/**
 * Base of the screens that follow AppState's flows; it adds nothing.
 */
public class AppConfig extends AppState {
}
