/*
 * Checks TipoDocumentoController's generic CRUD: an id assigned on save, carregar and gerenciar
 * returning null for an unknown id, a repeated save updating instead of inserting, listing ordered
 * by id, filtering by a field read as text, and buscaUnique.
 */
package br.com.bralavia;

import br.com.bralavia.controller.TipoDocumentoController;
import br.com.bralavia.modelo.TipoDocumento;
import br.com.bralavia.teste.Container;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TipoDocumentoTest extends Container {

    private static TipoDocumento novo(TipoDocumentoController c) throws Exception {
        TipoDocumento t = new TipoDocumento();
        c.salvarouAtualizar(t);
        return t;
    }

    @Test
    public void salvaAtualizaECarrega() throws Exception {
        TipoDocumentoController c = bean(TipoDocumentoController.class);
        TipoDocumento t = novo(c);
        assertNotNull(t.getId());
        assertEquals(t.getId(), c.carregar(t.getId()).getId());
        assertEquals(t.getId(), c.gerenciar(t.getId()).getId());
        // -1 stands for an id no saved row has; both loads are expected to give null, not throw.
        assertNull(c.carregar(-1));
        assertNull(c.gerenciar(-1));

        int antes = c.listarTodos("id").size();
        // t already has an id, so saving it again must not add a row, and the count stays the
        // same.
        c.salvarouAtualizar(t);
        assertEquals(antes, c.listarTodos("id").size());
    }

    @Test
    public void listaEBuscaPorCampo() throws Exception {
        TipoDocumentoController c = bean(TipoDocumentoController.class);
        TipoDocumento a = novo(c);
        TipoDocumento b = novo(c);

        List<TipoDocumento> todos = c.listarTodos("id");
        for (int i = 1; i < todos.size(); i++) {
            // Each id must be strictly greater than the one before, which shows the list is in
            // ascending id order.
            assertTrue(todos.get(i - 1).getId() < todos.get(i).getId());
        }
        assertTrue(todos.size() >= 2);

        // The text has no wildcard, so only b's exact id matches and exactly one row comes back.
        List<TipoDocumento> um = c.listarTodos("id", "id", b.getId().toString());
        assertEquals(1, um.size());
        assertEquals(b.getId(), um.get(0).getId());

        assertEquals(a.getId(), c.buscaUnique("id", a.getId()).getId());
    }
}
