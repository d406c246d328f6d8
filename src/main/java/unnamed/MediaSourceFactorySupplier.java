/*
 * Guava Supplier that calls DefaultMediaSourceFactory.e with a captured Class and data source
 * factory each time get is called.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final int variant;
    public final Class type;
    public final DataSource.Factory factory;

    /**
     * The factory is accepted as a DefaultDataSource.Factory but stored as the wider
     * DataSource.Factory type.
     */
    public MediaSourceFactorySupplier(Class cls, DefaultDataSource.Factory factory, int i) {
        this.variant = i;
        this.type = cls;
        this.factory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Both branches make the same call, so the variant stored at construction does not change
        // the result.
        switch (this.variant) {
            case 0:
                return DefaultMediaSourceFactory.e(this.type, this.factory);
            default:
                return DefaultMediaSourceFactory.e(this.type, this.factory);
        }
    }
}
