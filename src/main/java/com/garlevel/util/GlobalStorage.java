/*
 * Keeps a process-wide key/value store of arbitrary Java objects. The objects are saved as text in
 * a private SharedPreferences file and, when init asks for it, also kept in SQLGlobalStorage.
 * Callers get the single instance through getInstance and must call init with a Context first,
 * because the preferences file is opened lazily from that Context. Each add, remove and clear goes
 * to both stores, each in its own try block, so a failure in one still lets the other run. Values
 * become strings through Java serialization and the Base64 encode below, and come back through
 * decode and deserialization.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GlobalStorage {
	
	/**
	 * Opened on first use by validate; stays null until init has supplied a Context.
	 */
	private SharedPreferences sharedPreferences;
	private Context context;
	private static GlobalStorage instance;
	/**
	 * Set only by init; while false every SQLGlobalStorage call is skipped.
	 */
	private boolean useSql=false;
	
	private GlobalStorage(){  }
	
	/**
	 * Calling this again replaces the Context and the SQL flag. A failure to set up the SQL store
	 * is only printed, and useSql stays set.
	 */
	public void init(Context context,boolean useSql){
		this.useSql = useSql;
		this.context = context;
		if(useSql){
			try {
				SQLGlobalStorage.init(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Synchronized so that two threads calling at the same moment cannot each build an instance.
	 */
	public static synchronized GlobalStorage getInstance(){
		if(instance == null)
			instance= new GlobalStorage();
		return instance;
	}
	
	/**
	 * The preferences write runs before the SQL write. An exception in either is printed and
	 * swallowed, so the caller is never told whether the value was stored.
	 */
	public void addValue(String key,Object value){
		try {
			addValueSharedPref(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(useSql)
				SQLGlobalStorage.getInstance().addValue(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void clear(){
		try {
			clearSharedPref();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(useSql)
				SQLGlobalStorage.getInstance().clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void remove(String key){
		try {
			removeSharedPref(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if(useSql)
				SQLGlobalStorage.getInstance().remove(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * When useSql is set, the SQL store is read first, and preferences are read only if that gives
	 * null. A value found only in preferences is then copied into the SQL store, so the next read
	 * is served from there. Returns null when neither store has the key or init has not run.
	 */
	public Object getValue(String key){
		
		Object value =null;
		
		try {
			if(useSql)
				value = SQLGlobalStorage.getInstance().getValue(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(value == null){
			try {
				value = getValueSharedPref(key);
				
				if(value != null ){
					try {
						if(useSql)
							SQLGlobalStorage.getInstance().addValue(key, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		return value;
	}
	
	public void addValueSharedPref(String key,Object value){
		if(!validate())
			return;
		// An existing key goes through remove(key), which deletes it from preferences and, with
		// useSql set, from the SQL store too, before the new string is committed.
		if( sharedPreferences.contains(key) )
			remove(key);
		
		SharedPreferences.Editor editor =  sharedPreferences.edit();
		editor.putString(key, seralize(value));
		editor.commit();
		
	}
	
	public void clearSharedPref(){
		if(!validate())
			return;
		SharedPreferences.Editor editor =  sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}
	
	public void removeSharedPref(String key){
		if(!validate())
			return;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}
	
	public Object getValueSharedPref(String key){
		if( validate() ){
			if( sharedPreferences.contains(key) ){
				// The default is not reached, because contains was checked first. A stored string
				// that fails to decode or deserialize yields null.
				return deseralize(sharedPreferences.getString(key, "NULL"));
			}
		}
		return null;
	}
	
	/**
	 * Opens the private preferences file named GlobalStorage once a Context is known. Every
	 * preferences method returns early, or gives null, while this is false.
	 */
	private boolean validate(){
		if(context != null){
			if(sharedPreferences == null)
				sharedPreferences = context.getSharedPreferences("GlobalStorage", Context.MODE_PRIVATE);
		}
		if(sharedPreferences== null){
			System.out.print("GloabalStorage: initilize the GloabalStorage");
			return false;
		}
		return true;
	}

	/**
	 * The object and everything it references must be Serializable. Otherwise the exception is
	 * caught, a message is printed and null is returned.
	 */
	private String seralize(Object obj){
		try {
			
			ByteArrayOutputStream boi = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(boi);
			oo.writeObject(obj);
			oo.flush();
			byte [] value = boi.toByteArray();
			oo.close();
			boi.close();
			return new String(encode(value));
		} catch (Exception e) {
			System.out.print("GlobalStorage:error while seralizing the object");
		}
		return null;
	}
	
	/**
	 * Base64 text goes back to bytes, and readObject rebuilds the object. Any decode or class
	 * error gives null.
	 */
	private Object deseralize(String str){
		try {
			byte [] value = decode(str);
			ByteArrayInputStream boi = new ByteArrayInputStream(value);
			ObjectInputStream oi = new ObjectInputStream(boi);
			Object obj = oi.readObject();
			boi.close();
			oi.close();
			return obj;
		} catch (Exception e) {
			System.out.print("GlobalStorage:error while deseralizing the object");
		}
		return null;
	}
	
	/**
	 * The index of each character is its 6-bit value, 0 to 63.
	 */
	private static final String base64codes = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Every 3 input bytes become 4 characters. A tail of 1 byte gives 2 characters plus '==', and
     * a tail of 2 bytes gives 3 characters plus '='. For example, 5 bytes give one 4-character
     * group plus a 3-character tail with '=', 8 characters in all. An empty array gives an empty
     * string.
     */
    public static String encode( byte[] buf ) {
        int[] aux = new int[4];
        int size = buf.length;
        byte[] ptr = buf;
        int ix = 0;
        int rest = (size%3);
        String output = "";
        byte entry[] = new byte[3];
        int i = 0;
        for(i=0;i<size/3;i++){
            ix = i*3;
            entry[0] = ptr[ix+0];
            entry[1] = ptr[ix+1];
            entry[2] = ptr[ix+2];

            // The 24 bits split into four 6-bit values: the top 6 bits of byte 0; its low 2 bits
            // with the top 4 of byte 1; the low 4 of byte 1 with the top 2 of byte 2; and the low
            // 6 of byte 2. The masks clear the sign bits that a negative byte brings in.
            aux[0] = (byte)((entry[0] >>> 2) & 0x3f);
            aux[1] = (byte)( ( (entry[0] & 0x3) << 4 ) +  (byte) ((entry[1] >>> 4) & 0xf) );
            aux[2] = (byte)( ( (entry[1] & 0xf) << 2 ) +  (byte) ((entry[2] >>> 6) & 0x3) ) ;

            aux[3] = (byte)(entry[2] & 0x3f);

            output = output +
                base64codes.charAt( aux[0] ) +
                base64codes.charAt( aux[1] ) +
                base64codes.charAt( aux[2] ) +
                base64codes.charAt( aux[3] );


        }
        if(i == size/3){
            if(rest != 0){
                if(rest == 1){
                    aux[0] = (byte)((ptr[(size/3)*3] >>> 2) & 0x3f);
                    // Bits missing from a short tail are filled with zeros.
                    aux[1] = (byte)( (ptr[(size/3)*3] & 0x3)  << 4 ) ;

                    output = output +
                        base64codes.charAt( aux[0] ) +
                        base64codes.charAt( aux[1] ) +
                        "==";


                } else if (rest == 2){
                    int ixv = ((size/3)*3);
                    aux[0] = (byte)((ptr[ixv] >>> 2) & 0x3f);
                    aux[1] = (byte)( ( (ptr[ixv] & 0x3) << 4 ) +  (byte) ((ptr[ixv+1] >>> 4) & 0xf) );
                    aux[2] = (byte)((ptr[ixv+1] & 0xf) << 2) ;


                    output = output +
                        base64codes.charAt( aux[0] ) +
                        base64codes.charAt( aux[1] ) +
                        base64codes.charAt( aux[2] ) +
                        "=";

                }
            }

        }


        return output;
    }


    /**
     * Everything from the first '=' on is dropped. Each full group of 4 characters gives 3 bytes,
     * and a tail of 2 or 3 characters gives rest - 1 more. The 8-character example from encode is
     * cut to 7 characters, which gives 3 + 2 = 5 bytes.
     */
    public static byte[] decode( String string ) {
        int[] aux = new int[4];

        if ( string.indexOf( "=" ) != -1 )
            string = string.substring( 0, string.indexOf( "=" ) );

        int size = string.length();
        int rest = (size%4);
        byte[] ptr = new byte[ (size / 4) * 3 + (rest != 0 ? rest - 1 : 0) ];
        int ix = 0;

        int i = 0;
        for ( i = 0 ; i < size / 4 ; i++ ) {
            ix = i * 4;


            aux[0] =  ( base64codes.indexOf( string.charAt( ix + 0 ) ) ) ;
            aux[1] =  ( base64codes.indexOf( string.charAt( ix + 1 ) ) ) ;
            aux[2] =  ( base64codes.indexOf( string.charAt( ix + 2 ) ) ) ;
            aux[3] =  ( base64codes.indexOf( string.charAt( ix + 3 ) ) ) ;

            // Rebuilds the 24 bits: the first value with the top 2 bits of the second; the low 4
            // bits of the second (% 16) with the top 4 of the third; the low 2 bits of the third
            // (% 4) with the fourth.
            ptr[ i * 3 + 0 ] = (byte) ( (  aux[0] << 2 ) +  (byte) (( aux[1] >>> 4 ))) ;
            ptr[ i * 3 + 1 ] = (byte) ( ( aux[1] % 16  << 4 ) +  (byte) (( aux[2] >>> 2 ))) ;
            ptr[ i * 3 + 2 ] = (byte) ( ( aux[2] % 4  << 6 ) +  (aux[3]  )) ;
        }

        if(i == size/4){
            if(rest != 0){
                if ( rest == 2 ) {
                    aux[0] = (  base64codes.indexOf( string.charAt( i*4 + 0 ) )   ) ;
                    aux[1] = (  base64codes.indexOf( string.charAt( i*4 + 1 ) ) ) ;

                    int ix2 = (i * 3 + 0);
                    ptr[ ix2 ] = (byte) ( (  aux[0] << 2 ) +  (byte) (( aux[1] >>> 4 ))) ;
                }

                if ( rest == 3 ) {
                    aux[0] = (  base64codes.indexOf( string.charAt( i*4 + 0 ) )   ) ;
                    aux[1] = (  base64codes.indexOf( string.charAt( i*4 + 1 ) ) ) ;
                    aux[2] = (  base64codes.indexOf( string.charAt( i*4 + 2 ) ) ) ;

                    int ix2 = (i * 3 + 0);
                    int ix3 = ( (i * 3 + 1));
                    ptr[ ix2 ] = (byte) ( (  aux[0] << 2 ) +  (byte) (( aux[1] >>> 4 ))) ;
                    ptr[ ix3 ] = (byte) ( ( aux[1] % 16  << 4 ) +  (byte) (( aux[2] >>> 2 )) )  ;
                }
            }
        }

        byte[] pointer = new byte[ptr.length];
        for ( int cnt = 0; cnt < ptr.length; cnt++ ) {
            pointer[cnt] = ptr[cnt];
        }
        return pointer;
    }
    
    /**
     * Round-trips the bytes of the first command-line argument through encode and decode, then
     * rebuilds them as an ISO-8859-1 string. It needs at least one argument.
     */
    public static void main(String args[]) {
    	byte[] test = args[0].getBytes();
        String stringEncoded = encode(test);
        byte[] out=decode(stringEncoded); 
        String str = null;
		try {
			str = new String(out,"ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
}
