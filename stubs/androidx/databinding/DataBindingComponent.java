// Stand-in for the data-binding compiler's generated androidx.databinding.DataBindingComponent (the build runs no
// data-binding compiler); no binding adapter needs an instance, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
