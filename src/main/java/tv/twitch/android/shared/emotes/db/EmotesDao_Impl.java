/*
 * Implements EmotesDao with Room over the frequent_emotes table and exposes each operation as a
 * lazy RxJava Completable or Single that touches the database only when subscribed. Each write
 * (insert, remove by id, clear) runs in its own transaction. That transaction commits only if the
 * statement finishes without throwing and is ended in finally. Inserts use INSERT OR REPLACE, so a
 * row whose id already exists is overwritten. Reads return every row, ordered by use count and
 * then by access time, newest first.
 */
package tv.twitch.android.shared.emotes.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmotesDao_Impl implements EmotesDao {
    /**
     * The database that every statement here is compiled against and every transaction runs on.
     */
    private final RoomDatabase __db;
    /**
     * Reusable insert statement; bind() maps one EmoteEntity onto its six placeholders in column
     * order.
     */
    private final EntityInsertionAdapter<EmoteEntity> __insertionAdapterOfEmoteEntity;
    /**
     * Pooled delete-all statement; each acquire in clear() must be paired with a release so the
     * statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public EmotesDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEmoteEntity = new EntityInsertionAdapter<EmoteEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `frequent_emotes` (`id`,`token`,`times_used`,`time_accessed`,`type`,`owner_id`) VALUES (?,?,?,?,?,?)";
            }

            // With OR REPLACE, SQLite swaps in a NOT NULL column's default for a NULL, so a null
            // type is stored as '' while a null id or token aborts the insert.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, EmoteEntity emoteEntity) {
                if (emoteEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, emoteEntity.getId());
                }
                if (emoteEntity.getToken() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, emoteEntity.getToken());
                }
                // uses is bound into times_used and latest epoch second into time_accessed. The
                // property names differ from the column names.
                supportSQLiteStatement.bindLong(3, emoteEntity.getUses());
                supportSQLiteStatement.bindLong(4, emoteEntity.getLatestEpochSecondAccessed());
                if (emoteEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, emoteEntity.getType());
                }
                if (emoteEntity.getOwnerId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    // Owner id is bound through intValue(), so it is stored as a 32-bit value
                    // widened to long; null stays SQL NULL, and this is the only nullable column.
                    supportSQLiteStatement.bindLong(6, emoteEntity.getOwnerId().intValue());
                }
            }
        };
        // Deletes every row; it has no placeholders, so the same compiled statement can be shared
        // across calls.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM frequent_emotes";
            }
        };
    }

    /**
     * Writes the whole list in one transaction, so either every entity is stored or, if any insert
     * throws, none is. An empty list commits an empty transaction.
     */
    @Override // tv.twitch.android.shared.emotes.db.EmotesDao
    public Completable insertEmotes(final List<EmoteEntity> list) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                // The transaction starts inside call(), so nothing runs until subscription, and it
                // runs on whatever scheduler the subscriber uses.
                EmotesDao_Impl.this.__db.beginTransaction();
                try {
                    EmotesDao_Impl.this.__insertionAdapterOfEmoteEntity.insert(list);
                    // Reached only if insert did not throw; if it is skipped, endTransaction rolls
                    // back.
                    EmotesDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    EmotesDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Deletes rows whose id is in the list, using one IN query with one placeholder per element.
     * Example: ids ["a","b"] give "DELETE FROM frequent_emotes WHERE id IN (?,?)" with "a" bound
     * at index 1 and "b" at index 2. Ids that are not in the table are ignored.
     */
    @Override // tv.twitch.android.shared.emotes.db.EmotesDao
    public Completable removeEmotes(final List<String> list) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM frequent_emotes WHERE id IN (");
                StringUtil.appendPlaceholders(newStringBuilder, list.size());
                newStringBuilder.append(")");
                // The statement is compiled for each call because its placeholder count depends on
                // the list size, so it cannot be pooled like the clear statement.
                SupportSQLiteStatement compileStatement = EmotesDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                // SQLite parameter indexes start at 1; the counter advances once per element, in
                // the same order as the placeholders.
                int i = 1;
                for (String str : list) {
                    if (str == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, str);
                    }
                    i++;
                }
                // Binding happens before the transaction; only the execute runs inside it.
                EmotesDao_Impl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    EmotesDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    EmotesDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Removes every row of frequent_emotes inside a transaction.
     */
    @Override // tv.twitch.android.shared.emotes.db.EmotesDao
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                // The shared statement is released in finally after the transaction ends, even if
                // the delete throws, so the pool never loses it.
                SupportSQLiteStatement acquire = EmotesDao_Impl.this.__preparedStmtOfClear.acquire();
                EmotesDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    EmotesDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    EmotesDao_Impl.this.__db.endTransaction();
                    EmotesDao_Impl.this.__preparedStmtOfClear.release(acquire);
                }
            }
        });
    }

    /**
     * Reads all frequent emotes ordered by times_used descending, with ties broken by
     * time_accessed descending. Example: rows (uses 5, time 100), (5, 200) and (9, 50) come back
     * as 9/50, 5/200, 5/100. RxRoom.createSingle runs the callable on each subscription.
     */
    @Override // tv.twitch.android.shared.emotes.db.EmotesDao
    public Single<List<EmoteEntity>> getFrequentEmotes() {
        // The query is acquired once, with zero bind arguments, when this method is called, and
        // every subscription of the returned Single shares it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frequent_emotes ORDER BY times_used DESC, time_accessed DESC", 0);
        return RxRoom.createSingle(new Callable<List<EmoteEntity>>() {
            // The query returns to Room's pool only when this callable is finalized, not after
            // each call(), because each new subscription runs call() again with the same query.
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<EmoteEntity> call() throws Exception {
                // The cursor is closed in finally whether mapping the rows succeeds or throws.
                Cursor query = DBUtil.query(EmotesDao_Impl.this.__db, acquire, false, null);
                try {
                    // Column indexes are looked up by name once before the row loop; a missing
                    // column throws instead of reading the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "token");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "times_used");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time_accessed");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "owner_id");
                    // Presized to the row count; a table with no rows gives an empty list, not an
                    // error.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Nullable reads check isNull first, because getInt on NULL returns 0; a
                        // NULL owner_id therefore becomes a null Integer rather than 0.
                        arrayList.add(new EmoteEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6))));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * No type converters are needed because every column maps to a String, int, long or Integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
