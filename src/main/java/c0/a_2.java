package c0;

/**
 * The speed ramp of an auto scroll: started at e and stamped at f, stopped at g (-1 while running)
 * with ramp-down time i; h is the ramp value at the stop and d the scroll speed.
 */
public final class a_2 {
    public float d;
    public long e;
    public long f;
    public long g = -1L;
    public float h;
    public int i;
    public int rampUpDuration = 500;

    /**
     * The ramp value at time now: up from 0 to 1 while running, then down after the stop.
     */
    public final float a(long now) {
        if (now < e) {
            return 0.0f;
        }
        if (g < 0 || now < g) {
            return 0.5f * Math.min(1.0f, Math.max(0.0f, (now - e) / (float) rampUpDuration));
        }
        float down = i == 0 ? 1.0f : Math.min(1.0f, Math.max(0.0f, (now - g) / (float) i));
        return (1.0f - h) + h * down;
    }
}
