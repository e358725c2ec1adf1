package app.camera2;

/** The screen's view state that ThermalListener reads from the controller. */
public final class ViewState {
}
