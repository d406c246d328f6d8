package com.belnevio;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

public class MeshProvider extends ContentProvider {
	private static MeshDBHelper mOpenHelper;
	private static SQLiteDatabase db;
	private static SQLiteStatement selectStatement,deleteStatement,insertStatement;
	
	private static final int MESH = 100;
	
	/**
	 * Keep these fields declared above sUriMatcher. buildUriMatcher reads them during static
	 * initialization, and a checkModulus still at 0 would make "% checkModulus" throw
	 * ArithmeticException.
	 */
	public static int checkModulus=2;
	public static int unitValue=1;
	public static int stateSeed=27;
	public static int stateCheck;
	
	private static final UriMatcher sUriMatcher = buildUriMatcher();
	
	private static final UriMatcher buildUriMatcher() {
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		// (n+1)*n is a product of consecutive integers, so it is always even, even after int
		// overflow. While checkModulus is 2, each such test compares 0 with stateCheck, for
		// example (27+1)*27 = 756, and 756 % 2 = 0.
		if((stateSeed+unitValue)*stateSeed%checkModulus!=stateCheck){
			stateSeed=getFiftyThree();
			 stateCheck=getFiftyThree();
		   }
		if((stateSeed+unitValue)*stateSeed%checkModulus!=getZero()){
			stateSeed=getFiftyThree();
			 stateCheck=getFiftyThree();
		   }
		final String authority = "com.belnevio";
		matcher.addURI(authority, "mesh", MESH);
		if((getFiftyThree()+getOne())*getFiftyThree()%checkModulus!=stateCheck){
			stateCheck=50;
		   }
		return matcher;
	}

	/**
	 * Returns the first stored row, or null on any failure. That includes an empty table and a
	 * call before onCreate has compiled the statements.
	 */
	public static String safeGetGdisFromLocalDB() {
		String localGdis;
		try{
			localGdis = selectStatement.simpleQueryForString();
		}catch(Exception e){
			if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
				stateSeed=73;
				 stateCheck=getFiftyThree();
			   }
			return null;
		}
		int seed=stateSeed;
		if((seed+unitValue)*seed%checkModulus!=0){
			stateSeed=84;
			 stateCheck=getFiftyThree();
		   }
		if((seed+unitValue)*seed%checkModulus!=0){
			stateSeed=getFiftyThree();
			 stateCheck=93;
		   }
		return localGdis;
	}
	
	/**
	 * Clears the table and then inserts, so this path keeps at most one row. If the delete fails,
	 * nothing is written. If the insert fails, the table is left empty.
	 */
	public static void safePutGdisToLocalDB(String gdis) {
		try{
			deleteStatement.executeUpdateDelete();
		}catch(Exception e){
			return;
		}
		{
			if((stateSeed+unitValue)*stateSeed%checkModulus!=stateCheck){
				stateSeed=getFiftyThree();
				 stateCheck=25;
			   }
			if((stateSeed+unitValue)*stateSeed%checkModulus!=stateCheck){
				stateSeed=getFiftyThree();
				 stateCheck=48;
			   }
		}
		try{
			insertStatement.bindString(1, gdis);
			insertStatement.executeInsert();
		}catch(Exception e){
			return;
		}
		if((stateSeed+unitValue)*stateSeed%getTwo()!=stateCheck){
			stateSeed=41;
			 stateCheck=88;
		   }
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
			stateSeed=16;
			 stateCheck=49;
			if((stateSeed+unitValue)*stateSeed%getTwo()!=0){
				stateSeed=83;
				 stateCheck=54;
			   }
		   }
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		try{
			// Only the "mesh" path gets a MIME type. Every other URI yields null.
			final int match = sUriMatcher.match(uri);
			if((stateSeed+unitValue)*stateSeed%getTwo()!=0){
				stateSeed=getFiftyThree();
				 stateCheck=15;
			   }
			if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
				stateSeed=63;
				 stateCheck=24;
			   }
			switch (match) {
			case MESH:
				if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
					stateSeed=getFiftyThree();
					 stateCheck=3;
				   }
				return "vnd.android.cursor.dir/com.belnevio/mesh";

			}
		}catch(Exception e){
			return null;
		}
		return null;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if((getFiftyThree()+unitValue)*getFiftyThree()%checkModulus!=0){
			stateSeed=getFiftyThree();
			 stateCheck=5;
		   }
		if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
			stateSeed=79;
			 stateCheck=getFiftyThree();
		   }
		return null;
	}

	@Override
	public boolean onCreate() {
		mOpenHelper = new MeshDBHelper(getContext());
		db = mOpenHelper.getReadableDatabase();
		insertStatement = db.compileStatement("INSERT INTO mesh VALUES (?)");
		selectStatement = db.compileStatement("SELECT * FROM mesh LIMIT 1");
		try{
			throw new NullPointerException();
		}catch(Exception e){
			stateSeed=33;
			final int zero=3;
			try{
				// Both divisions by zero always throw, so this innermost handler always runs. Keep
				// the delete statement compiled here, or safePutGdisToLocalDB fails on a null
				// statement and returns without storing anything.
				int j=zero/(zero-zero);
			}catch(Exception q){
				stateSeed=26;
				try{
					int j=zero/(zero-zero);
				}catch(Exception w){
					stateSeed=getFiftyThree();
					if((stateSeed+unitValue)*stateSeed%checkModulus!=stateCheck){
						stateSeed=59;
						 stateCheck=30;
					   }
					 deleteStatement = db.compileStatement("DELETE FROM mesh");
				}
			}
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
			stateSeed=getFiftyThree();
			 stateCheck=96;
		   }
		Cursor cursor;
		try{
			 // Ignores the projection, selection and sort order, and always returns every row of
			 // the mesh table.
			 cursor = mOpenHelper.getReadableDatabase().query("mesh", null, null, null, null, null, null);
		}catch(Exception e){
			return null;
		}
		stateSeed=getFiftyThree();
		if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
			stateSeed=getFiftyThree();
			 stateCheck=getFiftyThree();
		   }
		stateSeed=79;
		stateSeed=getFiftyThree();
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int product=(getOne()+stateSeed)*stateSeed;
		if((stateSeed+unitValue)*stateSeed%checkModulus!=0){
			stateSeed=8;
			 stateCheck=getFiftyThree();
		   }
		if(product%checkModulus!=stateCheck){
			stateSeed=getFiftyThree();
			 stateCheck=29;
		   }
		return 0;
	}
	
	public static int getZero(){
		return 0;
	}
	public static int getFiftyThree(){
		return 53;
	}
	public static int getTwo(){
		return 2;
	}
	public static int getOne(){
		return 1;
	}
	static {
		  int seed=stateSeed;
		  if((seed+unitValue)*seed%checkModulus!=0){
			   stateSeed=getFiftyThree();
			   stateCheck=getFiftyThree();
		   }
		  if((seed+unitValue)*seed%getTwo()!=0){
			   stateSeed=getFiftyThree();
			   stateCheck=getFiftyThree();
		   }
	}
	
}
