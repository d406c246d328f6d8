/*
 * Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served by Maven Central).
 * The generated classes of this app pass it through and never read it: it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
