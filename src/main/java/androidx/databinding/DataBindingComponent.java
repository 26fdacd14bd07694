package androidx.databinding;

/** The app's binding adapters component, as data binding generates it: this app declares no adapters. */
public interface DataBindingComponent {
}
