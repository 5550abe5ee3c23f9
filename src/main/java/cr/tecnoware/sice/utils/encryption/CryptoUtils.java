/*
 * Encrypts, decrypts and hashes byte arrays, files and strings. The byte-array codificar and
 * decodificar do the actual work: they pick an algorithm by its METODO_* code, return null on any
 * failure, and every other method wraps them. The directory and file methods turn that null into
 * status codes and name their output with EXTENSION_CODIFICADA, so decodificar on a directory only
 * picks up what codificar wrote. The string helpers hex-encode the AES or MD5 output so it can be
 * stored as text.
 */
package cr.tecnoware.sice.utils.encryption;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	/**
	 * Encrypts every plain file in the directory through the per-file overload and stops at the
	 * first status that is not success, returning it. Files already carrying the encoded extension
	 * are skipped, so a second run does not encrypt them again. listFiles returns its array before
	 * the loop starts, so the outputs written during the loop are not visited.
	 */
	public static int codificar(String rutaDirectorio, int algoritmoCodificador){
		File directorio = new File(rutaDirectorio);
		if(!directorio.isDirectory())
			return CryptoUtilsConstantes.DIRECTORIO_NO_EXISTE;
		for(File archivo : directorio.listFiles()){
			//Los archivos ya codificados y los subdirectorios no se codifican
			if(archivo.isFile() && !archivo.getName().endsWith(CryptoUtilsConstantes.EXTENSION_CODIFICADA)){
				int estado = codificar(rutaDirectorio, archivo.getName(), algoritmoCodificador);
				if(estado != CryptoUtilsConstantes.PROCESO_EXITOSO)
					return estado;
			}
		}
		return CryptoUtilsConstantes.PROCESO_EXITOSO;
	}
	
	/**
	 * Reverses codificar for a whole directory: each .cod file is decrypted and written with that
	 * extension replaced by extensionDecodificada, so informe.cod with ".txt" becomes informe.txt.
	 * The original extension was dropped on encoding, which is why the caller must supply one. Any
	 * read, decrypt or write failure returns ERROR_DESCONOCIDO, and files handled before it stay
	 * written.
	 */
	public static int decodificar(String rutaDirectorio, String extensionDecodificada, boolean eliminarArchivosCodificados, int algoritmoUtilizado){
		File directorio = new File(rutaDirectorio);
		if(!directorio.isDirectory())
			return CryptoUtilsConstantes.DIRECTORIO_NO_EXISTE;
		//Solo el algoritmo de dos vías puede decodificarse
		if(algoritmoUtilizado != CryptoUtilsConstantes.METODO_AES)
			return CryptoUtilsConstantes.ALGORITMO_NO_IMPLEMENTADO;
		for(File archivo : directorio.listFiles()){
			String nombre = archivo.getName();
			if(archivo.isFile() && nombre.endsWith(CryptoUtilsConstantes.EXTENSION_CODIFICADA)){
				try {
					byte[] datos = decodificar(Files.readAllBytes(archivo.toPath()), algoritmoUtilizado);
					//El archivo no pudo decodificarse
					if(datos == null)
						return CryptoUtilsConstantes.ERROR_DESCONOCIDO;
					nombre = nombre.substring(0, nombre.length() - CryptoUtilsConstantes.EXTENSION_CODIFICADA.length());
					Files.write(new File(directorio, nombre + extensionDecodificada).toPath(), datos);
					if(eliminarArchivosCodificados)
						Files.delete(archivo.toPath());
				} catch (Exception e) {
					//Error al leer o escribir el archivo
					e.printStackTrace();
					return CryptoUtilsConstantes.ERROR_DESCONOCIDO;
				}
			}
		}
		return CryptoUtilsConstantes.PROCESO_EXITOSO;
	}
	
	/**
	 * Encrypts one file and writes the result beside it, leaving the source in place.
	 */
	public static int codificar(String rutaDirectorio, String nombreArchivo, int algoritmoUtilizado){
		File directorio = new File(rutaDirectorio);
		File archivo = new File(directorio, nombreArchivo);
		if(!directorio.isDirectory())
			return CryptoUtilsConstantes.DIRECTORIO_NO_EXISTE;
		if(!archivo.isFile())
			return CryptoUtilsConstantes.ARCHIVO_NO_EXISTE;
		try {
			byte[] datos = codificar(Files.readAllBytes(archivo.toPath()), algoritmoUtilizado);
			//El algoritmo no tiene implementación
			if(datos == null)
				return CryptoUtilsConstantes.ALGORITMO_NO_IMPLEMENTADO;
			//El archivo codificado lleva el mismo nombre con la extensión de los archivos codificados
			int punto = nombreArchivo.lastIndexOf('.');
			// Only the last extension is replaced: datos.tar.gz becomes datos.tar.cod. The check
			// punto > 0 keeps a name that starts with a dot, such as .config, whole, giving
			// .config.cod. Two inputs sharing a base name, such as a.txt and a.csv, both write to
			// a.cod.
			String nombre = (punto > 0 ? nombreArchivo.substring(0, punto) : nombreArchivo) + CryptoUtilsConstantes.EXTENSION_CODIFICADA;
			Files.write(new File(directorio, nombre).toPath(), datos);
			return CryptoUtilsConstantes.PROCESO_EXITOSO;
		} catch (Exception e) {
			//Error al leer o escribir el archivo
			e.printStackTrace();
			return CryptoUtilsConstantes.ERROR_DESCONOCIDO;
		}
	}
	
	/**
	 * Returns null for an unknown algorithm code or for any exception. For AES the key is built
	 * from the bytes of PASSWORD, and a null data returns null after the cipher is set up. The
	 * hash branches pass data straight to digest.
	 */
	public static byte[] codificar(byte[] data, int algoritmoCodificacion) {
        byte[] encryptedData = null;
		try {
	        Cipher cipher = null;
	        SecretKeySpec keySpec = null;
	        
	        switch (algoritmoCodificacion) {
	        
	        case CryptoUtilsConstantes.METODO_AES:
				//Para la encripción AES se utiliza un algoritmo de llave privada
	        	cipher= Cipher.getInstance(CryptoUtilsConstantes.CIPHER_AES);
				keySpec=new SecretKeySpec(CryptoUtilsConstantes.PASSWORD.getBytes(),CryptoUtilsConstantes.CIPHER_AES);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec);
				if(data != null)
					encryptedData = cipher.doFinal(data);
				break;
			case CryptoUtilsConstantes.METODO_MD5:
				//Para la encripción MD5 se utiliza un algoritmo de hash de una sola vía
				MessageDigest md = MessageDigest.getInstance(CryptoUtilsConstantes.CIPHER_MD5);
		          encryptedData = md.digest(data);
				break;
			case CryptoUtilsConstantes.METODO_SHA:
				//Para la encripción SHA se utiliza un algoritmo de hash de una sola vía
				MessageDigest mds = MessageDigest.getInstance(CryptoUtilsConstantes.CIPHER_SHA);
				encryptedData = mds.digest(data);
				break;
			}
			
        return encryptedData;
		} catch (Exception e) {
			//Error al codificar la cadena
			e.printStackTrace();
			return null;
        }
	}
	
	/**
	 * Only AES can be reversed; any other code matches no case and returns null, which callers
	 * treat as failure.
	 */
	public static byte[] decodificar(byte[] data, int algoritmoCodificacion) {
        byte[] decryptedData = null;
		try {
	        Cipher cipher = null;
	        SecretKeySpec keySpec = null;
			
	        switch (algoritmoCodificacion) {
	        case CryptoUtilsConstantes.METODO_AES:
				//Para la encripción AES se utiliza un algoritmo de llave privada
	        	cipher= Cipher.getInstance(CryptoUtilsConstantes.CIPHER_AES);
				keySpec=new SecretKeySpec(CryptoUtilsConstantes.PASSWORD.getBytes(),CryptoUtilsConstantes.CIPHER_AES);
				cipher.init(Cipher.DECRYPT_MODE, keySpec);
				if(data != null)
					decryptedData = cipher.doFinal(data);
				break;
			}
			
        return decryptedData;
		} catch (Exception e) {
			//Error al decodificar la cadena
			e.printStackTrace();
			return null;
        }

	}
	
	/**
	 * Encrypts with AES and writes each byte as two lowercase hex digits, so the result is twice
	 * as long as the ciphertext. Returns null for null input or when encryption fails.
	 */
	public static String codificarCadenaBaseDatos(String cadenaCodificar){
		String cadenaCodificada = null;
		if(null != cadenaCodificar){
			byte[] cadena = cadenaCodificar.getBytes();
			byte[] byteCodificados = codificar(cadena, CryptoUtilsConstantes.METODO_AES);
			
			if(null != byteCodificados && byteCodificados.length > 0){
				StringBuffer hexString = new StringBuffer();
				String cadenaHex = "";
				for (int i=0;i<byteCodificados.length;i++) {
					// Masking with 0xFF stops negative bytes from sign-extending: byte -1 becomes
					// 255, giving "ff", and byte 10 gives "a", which is then padded to "0a".
					cadenaHex = Integer.toHexString(0xFF & byteCodificados[i]);
					if(cadenaHex.length() == 1)
						cadenaHex = "0" + cadenaHex;
					hexString.append(cadenaHex);
				}
				cadenaCodificada = hexString.toString();
			}
		}
		return cadenaCodificada;
	}
	
	public static String decodificarCadenaBaseDatos(String cadenaCodificada){
		String cadenaDecodificada = null;
		byte[] bts;
		if(null != cadenaCodificada){
			// Reverses codificarCadenaBaseDatos: each pair of hex digits becomes one byte, so
			// "0aff" gives {10, -1}. An odd trailing digit is dropped, and a pair that is not hex
			// throws NumberFormatException out of this method.
			bts = new byte[cadenaCodificada.length() / 2];
			for (int i = 0; i < bts.length; i++) {
				bts[i] = (byte) Integer.parseInt(cadenaCodificada.substring(2 * i,2 * i + 2), 16);
			}
			bts = decodificar(bts, CryptoUtilsConstantes.METODO_AES);
			//La cadena no pudo decodificarse
			if(bts == null)
				return null;
			//Los bytes se leen con el mismo juego de caracteres con que se codificaron
			cadenaDecodificada = new String(bts);
		}
		return cadenaDecodificada;
	}
	
	/**
	 * Hashes the password with MD5, which gives 16 bytes, and returns them as 32 lowercase hex
	 * characters. Returns null for null input.
	 */
	public static String codificarContrasenna(String contrasenna){
		String cadenaCodificada = null;
		
		if(contrasenna != null){
			byte[] resultadoCodificacion = codificar(contrasenna.getBytes(),CryptoUtilsConstantes.METODO_MD5);
		
			if(resultadoCodificacion.length > 0){
			
				StringBuffer hexString = new StringBuffer();
				String cadena = "";
				for (int i=0;i<resultadoCodificacion.length;i++) {
					cadena = Integer.toHexString(0xFF & resultadoCodificacion[i]);
					if(cadena.length() == 1)
						cadena = "0" + cadena;
					hexString.append(cadena);
				}
				cadenaCodificada = hexString.toString();
			}
		}
		
		return cadenaCodificada;
	}
	
}
