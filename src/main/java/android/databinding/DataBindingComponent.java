package android.databinding;

/**
 * The component handed to every binding. The app's binding adapters
 * (common_work.adapter.BindingAdapters) are all static, so it hands out none.
 */
public interface DataBindingComponent {
}
