// Stands for the DataBindingComponent interface the data-binding compiler writes into an app; no binding adapter here needs an instance, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
