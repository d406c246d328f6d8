/*
 * Runs one of two static MyList checks on a captured list and boxes the boolean result. Variant 0
 * runs computeHasNonBackroomItems, and any other variant runs computeIsOnlyBackroomItems.
 */
package unnamed;

import core.bralalin.list.model.MyList;

import kotlin.jvm.functions.Function0;

public final class MyListBooleanSupplier implements Function0 {
    public final int variant;
    public final MyList list;

    public MyListBooleanSupplier(MyList myList, int i) {
        this.variant = i;
        this.list = myList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MyList myList = this.list;
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(MyList.computeHasNonBackroomItems(myList));
            default:
                return Boolean.valueOf(MyList.computeIsOnlyBackroomItems(myList));
        }
    }
}
