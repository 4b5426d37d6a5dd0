package android.databinding;

/**
 * The app's binding component. Every binding adapter (MineBindingAdapter) is static, so it holds
 * no adapter instances.
 */
public interface DataBindingComponent {
}
