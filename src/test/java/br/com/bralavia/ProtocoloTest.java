/*
 * Exercises ProtocoloController's saves and searches in the embedded container. Every protocol
 * saved here shares one tipo, one sistema and ano 2001, and both users' areas belong to o1. Rows
 * from other tests stay in the database, so results are reduced to this test's own protocols, or
 * fresh users are used, before comparing.
 */
package br.com.bralavia;

import br.com.bralavia.controller.ProtocoloController;
import br.com.bralavia.controller.TipoDocumentoController;
import br.com.bralavia.enumerated.SituacaoProtocolo;
import br.com.bralavia.modelo.Protocolo;
import br.com.bralavia.modelo.TipoDocumento;
import br.com.bralavia.teste.Container;
import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Orgao;
import br.com.guardiao.modelo.Sistema;
import br.com.guardiao.modelo.Usuario;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.ejb.EJBException;
import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

import static br.com.bralavia.enumerated.SituacaoProtocolo.Aberto;
import static br.com.bralavia.enumerated.SituacaoProtocolo.Concluido;
import static br.com.bralavia.enumerated.SituacaoProtocolo.Externo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ProtocoloTest extends Container {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;
    /**
     * A fixed instant, so the date windows give the same result on every run. FIM is ten days
     * later.
     */
    private static final Date INI = new Date(1000000000000L);
    private static final Date FIM = new Date(INI.getTime() + 10 * DIA);

    /**
     * Lets one loop call every search with the same orgao and area pair.
     */
    private interface Pesquisa {
        List<Protocolo> em(Orgao orgao, AreaAdministrativa aa);
    }

    private static ProtocoloController c;
    private static TipoDocumento tipo;
    private static Sistema sistema;
    private static Orgao o1;
    private static Orgao o2;
    private static AreaAdministrativa a1;
    private static Usuario u1;
    private static Usuario u2;

    @BeforeClass
    public static void dados() throws Exception {
        c = bean(ProtocoloController.class);
        tipo = new TipoDocumento();
        bean(TipoDocumentoController.class).salvarouAtualizar(tipo);
        sistema = salvar(new Sistema());
        o1 = salvar(new Orgao());
        o2 = salvar(new Orgao());
        a1 = area(o1, null);
        u1 = usuario("PROT-1", a1);
        // u2 is in a second area of o1. A protocol registered by u2 is therefore o1's but not
        // a1's.
        u2 = usuario("PROT-2", area(o1, null));
    }

    private static Protocolo novo(String numero, Date data, SituacaoProtocolo sit, Orgao orgao, Usuario usuario, Usuario local) throws Exception {
        Protocolo p = new Protocolo();
        p.setNumeroDocumento(numero);
        p.setData(data);
        p.setAno(2001);
        p.setSituacao(sit);
        p.setTipo(tipo);
        p.setOrgao(orgao);
        p.setSistema(sistema);
        p.setUsuario(usuario);
        p.setLocal(local);
        c.salvarouAtualizar(p);
        return p;
    }

    private static Set<Integer> ids(List<Protocolo> ps) {
        return ps.stream().map(Protocolo::getId).collect(Collectors.toCollection(TreeSet::new));
    }

    private static Set<Integer> ids(Protocolo... ps) {
        return ids(Arrays.asList(ps));
    }

    @Test
    public void salvaAtualizaCarregaELista() throws Exception {
        Protocolo p = novo("CRUD-1", INI, Aberto, o1, u1, u1);
        assertNotNull(p.getId());
        p.setNumeroDocumento("CRUD-2");
        c.salvarouAtualizar(p);

        assertEquals("CRUD-2", c.carregar(p.getId()).getNumeroDocumento());
        assertEquals("CRUD-2", c.gerenciar(p.getId()).getNumeroDocumento());
        assertTrue(ids(c.listarTodos("id")).contains(p.getId()));
        assertEquals(ids(p), ids(c.listarTodos("id", "numeroDocumento", "CRUD-%")));
    }

    @Test
    public void protocolosQueOUsuarioTem() throws Exception {
        Usuario u = usuario("PROT-LOCAL", a1);
        Protocolo b = novo("LOC-2", INI, Aberto, o1, u1, u);
        Protocolo a = novo("LOC-1", INI, Aberto, o1, u1, u);
        novo("LOC-3", INI, Concluido, o1, u1, u);
        novo("LOC-4", INI, Externo, o1, u1, u);
        novo("LOC-5", INI, Aberto, o1, u, u1);

        assertEquals(Arrays.asList(b.getId(), a.getId()),
                c.listar(u).stream().map(Protocolo::getId).collect(Collectors.toList()));
    }

    /**
     * p1, p2 and p3 pass every filter: p1 is of o1 and a1, p2 of o1 alone, p3 of a1 alone. p4
     * fails only the dates, p5 only the number, p6 only the situation.
     */
    @Test
    public void pesquisasPorFiltroOrgaoEArea() throws Exception {
        // p1 fits every branch: orgao o1, and registered by u1, whose area is a1.
        Protocolo p1 = novo("PESQ-1", INI, Aberto, o1, u1, u1);
        // Held by u1 but registered by u2, and left out of the a1 branches, so the area filter is
        // expected to follow usuario's area, not local's. Dated at FIM exactly, it also shows the
        // range includes its end.
        Protocolo p2 = novo("PESQ-2", FIM, Aberto, o1, u2, u1);
        Protocolo p3 = novo("PESQ-3", new Date(INI.getTime() + DIA), Aberto, o2, u1, u1);
        Protocolo p4 = novo("PESQ-4", new Date(FIM.getTime() + DIA), Aberto, o1, u1, u1);
        Protocolo p5 = novo("OUTRO-5", new Date(INI.getTime() + 2 * DIA), Aberto, o1, u1, u1);
        Protocolo p6 = novo("PESQ-6", new Date(INI.getTime() + 3 * DIA), Externo, o1, u1, u1);
        List<Protocolo> nossos = Arrays.asList(p1, p2, p3, p4, p5, p6);
        // Index r gives one branch: both filters, orgao only, area only, or neither. A null is
        // expected to mean no filter.
        Orgao[] orgaos = {o1, o1, null, null};
        AreaAdministrativa[] areas = {a1, null, a1, null};
        // With both filters only p1 passes. o1 alone adds p2, a1 alone adds p3, and no filter
        // gives all three.
        Protocolo[][] ramos = {{p1}, {p1, p2}, {p1, p3}, {p1, p2, p3}};

        Pesquisa[] pesquisas = {
            (o, a) -> c.listarData(INI, FIM, o, a),
            (o, a) -> c.listarNumero("PESQ-%", o, a),
            (o, a) -> c.listarSituacao(Aberto, o, a),
            (o, a) -> c.listarDataNumeroSituacao(INI, FIM, "PESQ-%", Aberto, o, a),
            (o, a) -> c.listarDataNumero(INI, FIM, "PESQ-%", o, a),
            (o, a) -> c.listarDataSituacao(INI, FIM, Aberto, o, a),
            (o, a) -> c.listarNumeroSituacao("PESQ-%", Aberto, o, a)};
        // For search i, the protocols that pass only because that search lacks the filter they
        // fail. For example, listarData has no number or situation filter, so p5 and p6 join,
        // while search 3 has every filter and adds none. p4, p5 and p6 are o1's and u1's, so they
        // pass every branch.
        Protocolo[][] alemDosRamos = {{p5, p6}, {p4, p6}, {p4, p5}, {}, {p6}, {p5}, {p4}};

        for (int i = 0; i < pesquisas.length; i++) {
            for (int r = 0; r < ramos.length; r++) {
                Set<Integer> esperados = ids(ramos[r]);
                esperados.addAll(ids(alemDosRamos[i]));
                Set<Integer> obtidos = ids(pesquisas[i].em(orgaos[r], areas[r]));
                // Drops rows saved by other tests that happen to match the same filters.
                obtidos.retainAll(ids(nossos));
                assertEquals("pesquisa " + i + ", ramo " + r, esperados, obtidos);
            }
        }
    }

    @Test
    public void numeroExatoDeUmTipoEUmOrgao() throws Exception {
        Protocolo p = novo("EXATO-1", INI, Aberto, o2, u1, u1);
        assertEquals(ids(p), ids(c.listarNumeroTipoOrgao("EXATO-1", tipo, o2)));
        // EXATO-% finds nothing although EXATO-1 exists, so the number is expected to be matched
        // exactly, not as a pattern.
        assertTrue(c.listarNumeroTipoOrgao("EXATO-%", tipo, o2).isEmpty());
        assertTrue(c.listarNumeroTipoOrgao("EXATO-1", tipo, o1).isEmpty());
    }

    @Test
    public void concluidosDoUsuario() throws Exception {
        Usuario u = usuario("PROT-CONCL", a1);
        Protocolo fim = novo("C/123", INI, Concluido, o1, u1, u);
        // C1234 contains 123 yet is left out of the 123 search while C/123 is kept, so the text is
        // not expected to match as a plain substring.
        Protocolo meio = novo("C1234", INI, Concluido, o1, u1, u);
        Protocolo externo = novo("E/123", INI, Externo, o1, u1, u);
        novo("C-8", INI, Aberto, o1, u1, u);
        novo("C-7", INI, Concluido, o1, u, u1);

        assertEquals(ids(fim, meio), ids(c.listarProtocolosConcluidos(u)));
        assertEquals(ids(fim), ids(c.listarProtocolosConcluidos(u, "123")));
        // Externo rows join here as well as Concluido ones, unlike listarProtocolosConcluidos.
        assertEquals(ids(fim, externo), ids(c.listarProtocolosConcluidosAbertos(u, "123")));
    }

    @Test
    public void localiza() throws Exception {
        Protocolo p = novo("LOCZ-1", INI, Aberto, o2, u1, u1);
        assertEquals(p.getId(), c.localizar(o2, "LOCZ-1", tipo, 2001, sistema).getId());
        try {
            // No row has ano 2002, so the call is expected to fail.
            c.localizar(o2, "LOCZ-1", tipo, 2002, sistema);
            fail();
        } catch (EJBException e) {
            Throwable t = e;
            // The NoResultException may be wrapped more than once inside the EJBException, so the
            // whole cause chain is searched.
            while (t != null && !(t instanceof NoResultException)) {
                t = t.getCause();
            }
            assertNotNull(t);
        }
    }
}
