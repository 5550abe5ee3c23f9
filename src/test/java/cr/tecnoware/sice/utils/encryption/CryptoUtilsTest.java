/*
 * Exercises CryptoUtils through JUnit 4: byte digests, the database-string and password helpers,
 * and file and directory encoding that writes .cod files beside the originals and decodes them
 * back under a chosen extension. The file tests share a TemporaryFolder that JUnit recreates for
 * each test, so each starts empty, and they check the returned status constants rather than
 * exceptions.
 */
package cr.tecnoware.sice.utils.encryption;

import static cr.tecnoware.sice.utils.encryption.CryptoUtilsConstantes.*;
import static org.junit.Assert.*;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptoUtilsTest {

	/**
	 * The rule gives each test a fresh empty directory and deletes it afterward, so names like
	 * a.txt never collide across tests.
	 */
	@Rule
	public TemporaryFolder temporal = new TemporaryFolder();

	@Test
	public void md5YShaDanLosDigestosConocidos() {
		// BigInteger with signum 1 reads the digest as unsigned; toString(16) drops leading zero
		// digits, so this comparison only holds for digests whose first hex digit is nonzero.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new BigInteger(1, CryptoUtils.codificar("abc".getBytes(), METODO_MD5)).toString(16));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", new BigInteger(1, CryptoUtils.codificar("abc".getBytes(), METODO_SHA)).toString(16));
	}

	@Test
	public void cadenaBaseDatosDevuelveLaCadena() {
		String cadena = CryptoUtils.codificarCadenaBaseDatos("contraseña");
		assertEquals("4c797ffd9558d0ce133e030a34e686b5", cadena);
		// Decoding the stored form must give back the input exactly, including the non-ASCII ñ.
		assertEquals("contraseña", CryptoUtils.decodificarCadenaBaseDatos(cadena));
	}

	@Test
	public void contrasennaDaElMd5Hexadecimal() {
		assertEquals("5f933566e6a228758725650790720349", CryptoUtils.codificarContrasenna("password"));
	}

	@Test
	public void cadenaQueNoEsAesDaNull() {
		// Input that is valid hex but not an AES ciphertext yields null instead of an exception.
		assertNull(CryptoUtils.decodificarCadenaBaseDatos("00112233"));
	}

	@Test
	public void codificarArchivoLoEscribeAlLado() throws Exception {
		File directorio = temporal.getRoot();
		Files.write(new File(directorio, "a.txt").toPath(), "uno".getBytes());
		assertEquals(PROCESO_EXITOSO, CryptoUtils.codificar(directorio.getPath(), "a.txt", METODO_AES));
		// Encoding keeps the source file; the ciphertext goes to a.cod in the same directory, as
		// checked below.
		assertTrue(new File(directorio, "a.txt").exists());
		// With false the .cod file is kept after decoding; the output takes the .cod base name
		// plus the given extension.
		assertEquals(PROCESO_EXITOSO, CryptoUtils.decodificar(directorio.getPath(), ".out", false, METODO_AES));
		assertEquals("uno", new String(Files.readAllBytes(new File(directorio, "a.out").toPath())));
		assertTrue(new File(directorio, "a.cod").exists());
	}

	@Test
	public void directorioCodificadoDosVecesSeDecodifica() throws Exception {
		File directorio = temporal.getRoot();
		Files.write(new File(directorio, "a.txt").toPath(), "uno".getBytes());
		Files.write(new File(directorio, "b").toPath(), new byte[] { 0, -1, 7 });
		temporal.newFolder("sub");
		assertEquals(PROCESO_EXITOSO, CryptoUtils.codificar(directorio.getPath(), METODO_AES));
		// A second pass must not stack encryption: one decode still restores the originals, and
		// the sub folder does not cause a failure.
		assertEquals(PROCESO_EXITOSO, CryptoUtils.codificar(directorio.getPath(), METODO_AES));
		// With true the .cod files are removed once decoded, as the last assertion checks.
		assertEquals(PROCESO_EXITOSO, CryptoUtils.decodificar(directorio.getPath(), ".out", true, METODO_AES));
		assertEquals("uno", new String(Files.readAllBytes(new File(directorio, "a.out").toPath())));
		assertArrayEquals(new byte[] { 0, -1, 7 }, Files.readAllBytes(new File(directorio, "b.out").toPath()));
		assertFalse(new File(directorio, "a.cod").exists() || new File(directorio, "b.cod").exists());
	}

	@Test
	public void erroresDeArchivos() throws Exception {
		File directorio = temporal.getRoot();
		String falta = new File(directorio, "no").getPath();
		// A missing directory is reported before the file name or algorithm is examined.
		assertEquals(DIRECTORIO_NO_EXISTE, CryptoUtils.codificar(falta, METODO_AES));
		assertEquals(DIRECTORIO_NO_EXISTE, CryptoUtils.codificar(falta, "a.txt", METODO_AES));
		assertEquals(DIRECTORIO_NO_EXISTE, CryptoUtils.decodificar(falta, ".txt", true, METODO_AES));
		assertEquals(ARCHIVO_NO_EXISTE, CryptoUtils.codificar(directorio.getPath(), "a.txt", METODO_AES));
		Files.write(new File(directorio, "a.txt").toPath(), "uno".getBytes());
		// 99 matches no METODO constant.
		assertEquals(ALGORITMO_NO_IMPLEMENTADO, CryptoUtils.codificar(directorio.getPath(), "a.txt", 99));
		assertEquals(PROCESO_EXITOSO, CryptoUtils.codificar(directorio.getPath(), "a.txt", METODO_MD5));
		// MD5 can encode a file but not decode it; the failure leaves a.cod and writes no a.out.
		assertEquals(ALGORITMO_NO_IMPLEMENTADO, CryptoUtils.decodificar(directorio.getPath(), ".out", true, METODO_MD5));
		assertTrue(new File(directorio, "a.cod").exists() && !new File(directorio, "a.out").exists());
		// The a.cod holding an MD5 digest is not AES ciphertext, so AES decoding reports
		// ERROR_DESCONOCIDO.
		assertEquals(ERROR_DESCONOCIDO, CryptoUtils.decodificar(directorio.getPath(), ".out", true, METODO_AES));
	}
}
