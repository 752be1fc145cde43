/*
 * Callback that receives one item together with its position.
 */
package com.calrolio.android.framework.db;

public interface ItemBinder<TableEntity> {

    void bind(TableEntity item, int position);

}
