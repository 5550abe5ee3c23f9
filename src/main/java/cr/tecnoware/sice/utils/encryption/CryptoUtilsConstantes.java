/*
 * Shared codes and names for CryptoUtils. The METODO_* values select the algorithm in its switch
 * statements, the 10x values are the status codes its directory and file methods return, and
 * EXTENSION_CODIFICADA marks the files it encrypts.
 */
package cr.tecnoware.sice.utils.encryption;

public class CryptoUtilsConstantes {

	//Algoritmo de encripción de dos vías
	public static final int METODO_AES = 1;
	//Algoritmo de encripción de una sola vía
	public static final int METODO_MD5 = 2;
	//Algoritmo de encripción de una sola vía
	public static final int METODO_SHA = 3;

	//Constantes
	protected static final String PASSWORD="CHANGE_ME_16BYTE";
	/**
	 * Names passed to the Cipher and MessageDigest factories; the bytes of PASSWORD form the AES
	 * key.
	 */
	protected static final String CIPHER_AES = "AES";
	protected static final String CIPHER_MD5 = "MD5";
	protected static final String CIPHER_SHA = "SHA";
	//Extensión de los archivos codificados por CryptoUtils
	public static final String EXTENSION_CODIFICADA = ".cod";
	
	//Estados de respuesta de CryptoUtils
	//En caso de que el proceso se ejecute satisfactoriamente
	public static final int PROCESO_EXITOSO = 100;
	public static final int DIRECTORIO_NO_EXISTE = 101;
	public static final int ARCHIVO_NO_EXISTE = 102;
	public static final int ERROR_DESCONOCIDO = 103;
	public static final int ALGORITMO_NO_IMPLEMENTADO = 104;

}
