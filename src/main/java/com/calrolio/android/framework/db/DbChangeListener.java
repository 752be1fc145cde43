package com.calrolio.android.framework.db;

/**
 * Told after a table changes; the type is 16 insert, 17 update or 18 delete.
 */
public interface DbChangeListener<TableEntity> {

    void onChanged(TableEntity item, int type);

}
