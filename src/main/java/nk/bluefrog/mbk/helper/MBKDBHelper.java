package nk.bluefrog.mbk.helper;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database (AMBK.db). Every table has UID INTEGER PRIMARY KEY AUTOINCREMENT as its
 * first column, then the MBKTables columns as nullable TEXT. Key/value arrays are matched by
 * equality, joined with AND, and iterated over the key array. SQL NULL comes back as null.
 */
public class MBKDBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "AMBK.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Each entry is {table name, String[] columns}; Re_CreateTablesHere casts the second element
	 * to String[], so nothing else may go there.
	 */
	private static final Object[][] TABLES = {
			{ MBKTables.Register.TABLE_NAME, MBKTables.Register.register },
			{ MBKTables.ShgMaster.TABLE_NAME, MBKTables.ShgMaster.shgmaster },
			{ MBKTables.ShgList.TABLE_NAME, MBKTables.ShgList.shglist },
			{ MBKTables.ShgLoans.TABLE_NAME, MBKTables.ShgLoans.shgloans_New },
			{ MBKTables.MemberLoans.TABLE_NAME, MBKTables.MemberLoans.memberloans_New },
			{ MBKTables.Livelihood.TABLE_NAME, MBKTables.Livelihood.livelihood },
			{ MBKTables.RMeetingStrings.TABLE_NAME, MBKTables.RMeetingStrings.meetingStrings },
			{ MBKTables.Send.TABLE_NAME, MBKTables.Send.send },
			{ MBKTables.MemberLoanRepayment.TABLE_NAME, MBKTables.MemberLoanRepayment.memberloanrepayment },
			{ MBKTables.ShgLoanRepayment.TABLE_NAME, MBKTables.ShgLoanRepayment.shgloanrepayment },
			{ MBKTables.StartupBalance.TABLE_NAME, MBKTables.StartupBalance.startupbalance },
			{ MBKTables.Saving.TABLE_NAME, MBKTables.Saving.saving },
			{ MBKTables.MeetingInformation.TABLE_NAME, MBKTables.MeetingInformation.meetingInformation },
			{ MBKTables.RPayments_.TABLE_NAME, MBKTables.RPayments_.payments },
			{ MBKTables.RReceipts_.TABLE_NAME, MBKTables.RReceipts_.receipts },
			{ MBKTables.RLiabilities_.TABLE_NAME, MBKTables.RLiabilities_.lib },
			{ MBKTables.RAssets_.TABLE_NAME, MBKTables.RAssets_.assets },
			{ MBKTables.MeetingSetting.TABLE_NAME, MBKTables.MeetingSetting.meetingsetting },
			{ MBKTables.LoanMaster.TABLE_NAME, MBKTables.LoanMaster.loanMaster } };

	public MBKDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Re_CreateTablesHere(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading only adds tables that do not exist yet; a table already present keeps its old
		// columns, because IF NOT EXISTS skips it.
		Re_CreateTablesHere(db);
	}

	/**
	 * Creates every missing table on the given database, inside the caller's transaction; the
	 * database is left open.
	 */
	public void Re_CreateTablesHere(SQLiteDatabase db) {
		for (Object[] table : TABLES) {
			// For columns {"A","B"} this builds "CREATE TABLE IF NOT EXISTS T (UID INTEGER PRIMARY
			// KEY AUTOINCREMENT, A TEXT, B TEXT)".
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table[0]
					+ " (UID INTEGER PRIMARY KEY AUTOINCREMENT");
			for (String col : (String[]) table[1])
				sql.append(", ").append(col).append(" TEXT");
			db.execSQL(sql.append(")").toString());
		}
	}

	/** "k1=? AND k2=? ..." over the keys, or null for no keys. */
	private String where(String[] keys) {
		return where(keys, " AND ");
	}

	/** "k1=?" + op + "k2=?" ... over the keys, or null for no keys. */
	private String where(String[] keys, String op) {
		// No keys gives a null clause, which means no WHERE in select and the whole table for
		// update, delete and count.
		if (keys.length == 0)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.length; i++) {
			if (i > 0)
				sb.append(op);
			// Keys are pasted into the SQL text, so they must be column names; only the values are
			// bound.
			sb.append(keys[i]).append("=?");
		}
		return sb.toString();
	}

	/** The first keys.length values, as bind arguments. */
	private String[] args(String[] keys, String[] vals) {
		String[] a = new String[keys.length];
		// vals needs at least keys.length entries, or this throws ArrayIndexOutOfBoundsException;
		// any extra values are ignored.
		System.arraycopy(vals, 0, a, 0, keys.length);
		return a;
	}

	private static String[] concat(String[] a, String[] b) {
		String[] r = new String[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private String select(String table, String cols, String where) {
		return "SELECT " + cols + " FROM " + table + (where == null ? "" : " WHERE " + where);
	}

	private List<List<String>> rows(String sql, String[] args) {
		// The cursor is closed in finally, even when reading a row throws.
		Cursor c = getWritableDatabase().rawQuery(sql, args);
		List<List<String>> list = new ArrayList<List<String>>();
		try {
			int n = c.getColumnCount();
			while (c.moveToNext()) {
				ArrayList<String> row = new ArrayList<String>(n);
				for (int i = 0; i < n; i++)
					row.add(c.getString(i));
				list.add(row);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private int count(String table, String where, String[] args) {
		// queryNumEntries returns a long; a count past Integer.MAX_VALUE would wrap.
		return (int) DatabaseUtils.queryNumEntries(getWritableDatabase(), table, where, args);
	}

	public List<List<String>> getTableColDataByCond(String table, String commaCols, String[] keys,
			String[] vals) {
		return rows(select(table, commaCols, where(keys)), args(keys, vals));
	}

	/** WHERE andK1=? AND ... AND (orK1=? OR orK2=? ...). */
	public List<List<String>> getTableColDataByANDORCond(String table, String commaCols,
			String[] andKeys, String[] andVals, String[] orKeys, String[] orVals) {
		String where = where(andKeys);
		// andKeys {a} and orKeys {b,c} give "a=? AND (b=? OR c=?)", with bind args [a, b, c] in
		// placeholder order; with neither there is no WHERE.
		if (orKeys.length > 0) {
			String or = "(" + where(orKeys, " OR ") + ")";
			where = where == null ? or : where + " AND " + or;
		}
		return rows(select(table, commaCols, where),
				concat(args(andKeys, andVals), args(orKeys, orVals)));
	}

	public List<List<String>> getTableColData(String table, String commaCols) {
		return rows(select(table, commaCols, null), null);
	}

	public List<List<String>> getTableData(String table) {
		return rows(select(table, "*", null), null);
	}

	public List<String> getTabSingleColumnData(String table, String col, String[] keys, String[] vals) {
		List<String> list = new ArrayList<String>();
		for (List<String> row : getTableColDataByCond(table, col, keys, vals))
			list.add(row.get(0));
		return list;
	}

	/** The column's value in the first matching row, or null when no row matches. */
	public String getValueByIds(String table, String col, String[] keys, String[] vals) {
		List<List<String>> list = getTableColDataByCond(table, col, keys, vals);
		// A matching row whose cell is NULL also gives null, so the caller cannot tell it from no
		// match.
		return list.isEmpty() ? null : list.get(0).get(0);
	}

	public int getCountByValues(String table, String[] keys, String[] vals) {
		return count(table, where(keys), args(keys, vals));
	}

	public int getCountByValue(String table, String col, String val) {
		return count(table, col + "=?", new String[] { val });
	}

	public int getCount(String table) {
		return count(table, null, null);
	}

	public void insertintoTable(String table, String[] cols, String[] vals) {
		getWritableDatabase().insert(table, null, getContentValues(cols, vals));
	}

	public void updateByValues(String table, String[] setCols, String[] setVals, String[] keys,
			String[] vals) {
		getWritableDatabase().update(table, getContentValues(setCols, setVals), where(keys),
				args(keys, vals));
	}

	public void deleteByValues(String table, String[] keys, String[] vals) {
		getWritableDatabase().delete(table, where(keys), args(keys, vals));
	}

	public void deleteAll(String table) {
		getWritableDatabase().delete(table, null, null);
	}

	public boolean checkAlreadyExistsByValue(String table, String[] keys, String[] vals) {
		return getCountByValues(table, keys, vals) > 0;
	}

	/** True if a row matches keys=vals and differs from exceptVals in the except columns. */
	public boolean checkExceptExistRecordByValue(String table, String[] exceptKeys,
			String[] exceptVals, String[] keys, String[] vals) {
		// keys must not be empty: where(keys) is then null, and new StringBuilder(null) throws
		// NullPointerException.
		StringBuilder where = new StringBuilder(where(keys));
		for (String k : exceptKeys)
			where.append(" AND ").append(k).append("<>?");
		// Bind args go keys first, then except values, matching the order of the placeholders.
		return count(table, where.toString(),
				concat(args(keys, vals), args(exceptKeys, exceptVals))) > 0;
	}

	public List<List<String>> getDataByQuery(String sql) {
		return rows(sql, null);
	}

	/** All rows of the query as [row][col], or null when there are no rows. */
	public String[][] getRecord(String sql) {
		List<List<String>> list = rows(sql, null);
		if (list.isEmpty())
			return null;
		String[][] arr = new String[list.size()][];
		for (int i = 0; i < arr.length; i++)
			arr[i] = list.get(i).toArray(new String[0]);
		return arr;
	}

	/**
	 * Every cell of every row, row after row, or null when there are no rows. For a one-row query
	 * this is that row's columns; for a one-column query it is the column's values.
	 */
	public String[] getRecordWithSingleArray(String sql) {
		List<List<String>> list = rows(sql, null);
		if (list.isEmpty())
			return null;
		List<String> cells = new ArrayList<String>();
		for (List<String> row : list)
			cells.addAll(row);
		return cells.toArray(new String[0]);
	}

	/** cols[i] to vals[i] for every i both arrays have. */
	public ContentValues getContentValues(String[] cols, String[] vals) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < cols.length && i < vals.length; i++)
			cv.put(cols[i], vals[i]);
		return cv;
	}
}
