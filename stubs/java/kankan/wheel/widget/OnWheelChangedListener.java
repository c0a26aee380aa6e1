/*
 * Stand-in for android-wheel's OnWheelChangedListener (kankan.wheel.widget), which no registry
 * serves: told when a WheelView's current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
