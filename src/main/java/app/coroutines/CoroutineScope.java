package app.coroutines;

import coroutines.context.PreviewPopup;

/**
 * The scope work is launched in: its context.
 */
public interface CoroutineScope extends PreviewPopup {
}
