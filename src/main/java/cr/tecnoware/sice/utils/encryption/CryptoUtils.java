package cr.tecnoware.sice.utils.encryption;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	public static int codificar(String rutaDirectorio, int algoritmoCodificador){
		return CryptoUtilsConstantes.ALGORITMO_NO_IMPLEMENTADO;
	}
	
	public static int decodificar(String rutaDirectorio, String extensionDecodificada, boolean eliminarArchivosCodificados, int algoritmoUtilizado){
		return CryptoUtilsConstantes.ALGORITMO_NO_IMPLEMENTADO;
	}
	
	public static int codificar(String rutaDirectorio, String nombreArchivo, int algoritmoUtilizado){
		return CryptoUtilsConstantes.ALGORITMO_NO_IMPLEMENTADO;
	}
	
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
	
	public static String codificarCadenaBaseDatos(String cadenaCodificar){
		String cadenaCodificada = null;
		if(null != cadenaCodificar){
			byte[] cadena = cadenaCodificar.getBytes();
			byte[] byteCodificados = codificar(cadena, CryptoUtilsConstantes.METODO_AES);
			
			if(null != byteCodificados && byteCodificados.length > 0){
				StringBuffer hexString = new StringBuffer();
				String cadenaHex = "";
				for (int i=0;i<byteCodificados.length;i++) {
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
			cadenaDecodificada = "";
			bts = new byte[cadenaCodificada.length() / 2];
			for (int i = 0; i < bts.length; i++) {
				bts[i] = (byte) Integer.parseInt(cadenaCodificada.substring(2 * i,2 * i + 2), 16);
			}
			bts = decodificar(bts, CryptoUtilsConstantes.METODO_AES);
			//La cadena no pudo decodificarse
			if(bts == null)
				return null;
			for(int i = 0; i < bts.length; i++){
				char b = (char)bts[i];
				cadenaDecodificada += b;
			}
		}
		return cadenaDecodificada;
	}
	
	public static String codificarContrasenna(String contrasenna){
		String cadenaCodificada = null;
		
		if(contrasenna != null){
			byte[] resultadoDecodificacion = codificar(contrasenna.getBytes(),CryptoUtilsConstantes.METODO_MD5);
		
			if(resultadoDecodificacion.length > 0){
			
				StringBuffer hexString = new StringBuffer();
				String cadena = "";
				for (int i=0;i<resultadoDecodificacion.length;i++) {
					cadena = Integer.toHexString(0xFF & resultadoDecodificacion[i]);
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
