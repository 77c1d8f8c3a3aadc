/*
 * Maps HelloEntity to table t_hello_entity for greenDAO's AbstractDao. The column order is id,
 * name, repos: statements bind them at 1-based parameters 1 to 3, and cursors read them at offset,
 * offset + 1 and offset + 2. The key is the nullable Long id. After an insert, the new row id is
 * written back into the entity.
 */
package com.tencent.txentertainment.greendao.daogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.txentertainment.greendao.entity.HelloEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_hello_entity".
*/
public class HelloEntityDao extends AbstractDao<HelloEntity, Long> {

    public static final String TABLENAME = "t_hello_entity";

    /**
     * Properties of entity HelloEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The name property is stored in the USERNAME column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "USERNAME");
        public final static Property Repos = new Property(2, int.class, "repos", false, "REPOS");
    }


    public HelloEntityDao(DaoConfig config) {
        super(config);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HelloEntity entity) {
        // Clearing first matters when a statement is reused: a null id or name then stays SQL NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Repos is a primitive int, so it is bound on every call, with no null check.
        stmt.bindLong(3, entity.getRepos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HelloEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRepos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. With offset 3, the id
        // is read from column 3, the name from 4 and repos from 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HelloEntity readEntity(Cursor cursor, int offset) {
        HelloEntity entity = new HelloEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2) // repos
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelloEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRepos(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HelloEntity entity, long rowId) {
        // The generated row id becomes the entity's key, so hasKey is true for it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HelloEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(HelloEntity entity) {
        // An entity counts as keyed only once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
